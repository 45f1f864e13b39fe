// Stand-in for GMF's AbstractLayoutEditPartProvider (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import org.eclipse.gmf.runtime.common.core.service.IOperation;

public abstract class AbstractLayoutEditPartProvider {

    public abstract boolean provides(IOperation operation);
}
