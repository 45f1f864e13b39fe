// Stand-in for Sirius's DDiagramEditor (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.tools.api.editor;

import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DRepresentation;

public interface DDiagramEditor {

    Session getSession();

    DRepresentation getRepresentation();
}
