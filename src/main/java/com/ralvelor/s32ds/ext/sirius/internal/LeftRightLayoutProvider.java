/*
 * Reuses the GMF left-to-right layout unchanged and only narrows the operations it accepts to
 * those LayoutProviderHelper approves.
 */
package com.ralvelor.s32ds.ext.sirius.internal;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.providers.LeftRightProvider;

public class LeftRightLayoutProvider extends LeftRightProvider {

	@Override
	public boolean provides(IOperation operation) {
		return LayoutProviderHelper.provides(operation);
	}

}
