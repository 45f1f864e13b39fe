// Stand-in for Sirius's SiriusGMFHelper (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.business.api.view;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

public final class SiriusGMFHelper {

    /**
     * The notation diagram kept beside the representation in its resource, or null.
     */
    public static View getGmfView(DSemanticDecorator representation, Session session) {
        for (EObject content : representation.eResource().getContents()) {
            if (content instanceof Diagram && ((Diagram) content).getElement() == representation) {
                return (Diagram) content;
            }
        }
        return null;
    }
}
