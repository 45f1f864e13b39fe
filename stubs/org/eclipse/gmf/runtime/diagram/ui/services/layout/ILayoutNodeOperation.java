// Stand-in for GMF's ILayoutNodeOperation (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

public interface ILayoutNodeOperation extends IOperation {

    List<ILayoutNode> getLayoutNodes();

    IAdaptable getLayoutHint();
}
