// Stand-in for Sirius's LayoutProvider (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.tools.api.layout.provider;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutEditPartProvider;

public interface LayoutProvider {

    boolean provides(IGraphicalEditPart container);

    AbstractLayoutEditPartProvider getLayoutNodeProvider(IGraphicalEditPart container);

    boolean isDiagramLayoutProvider();
}
