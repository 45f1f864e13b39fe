// Stand-in for Sirius's DRepresentation (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.viewpoint;

import org.eclipse.emf.ecore.EObject;

public interface DRepresentation extends EObject {
}
