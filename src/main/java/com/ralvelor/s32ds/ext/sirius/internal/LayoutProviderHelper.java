/*
 * Decides whether the custom top-down and left-right GMF providers accept a layout operation. The
 * operation must be a node layout operation, its first node must sit in a diagram whose type is
 * the Sirius one, and the requested layout hint must be the default layout type.
 */
package com.ralvelor.s32ds.ext.sirius.internal;

import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.LayoutType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public class LayoutProviderHelper {
	private static final String CONTAINER_TYPE = "Sirius";

	public static boolean provides(IOperation operation) {
		if (!(operation instanceof ILayoutNodeOperation)) return false;

		ListIterator<?> nodeItr = ((ILayoutNodeOperation) operation).getLayoutNodes().listIterator();
		// Only the first node is checked, and an empty node list skips the diagram test and goes
		// straight to the hint test.
		if (nodeItr.hasNext()) {
			Object node = ((ILayoutNode) nodeItr.next()).getNode();
			// Assumes each layout node wraps a notation View.
			Diagram container = ((View) node).getDiagram();
			if ((container == null) || (!container.getType().equals(CONTAINER_TYPE))) {
				return false;
			}
		}

		IAdaptable layoutHint = ((ILayoutNodeOperation) operation).getLayoutHint();
		// Comparing from the constant side returns false instead of throwing when the hint adapts
		// to no String.
		String layoutType = (String) layoutHint.getAdapter(String.class);
		return LayoutType.DEFAULT.equals(layoutType);
	}
	
}
