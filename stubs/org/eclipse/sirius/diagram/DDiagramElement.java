// Stand-in for Sirius's DDiagramElement (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram;

import org.eclipse.sirius.viewpoint.DSemanticDecorator;

public interface DDiagramElement extends DSemanticDecorator {
}
