/*
 * Picks a GMF node layout provider for each container from the direction reported by the registry
 * of contributed direction providers. It claims a container only when some registered provider
 * does, never acts as a whole-diagram layout provider, and hands out one shared top-down and one
 * shared left-right instance.
 */
package com.ralvelor.s32ds.ext.sirius.internal;

import com.ralvelor.s32ds.ext.sirius.layout.LayoutDirection;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutEditPartProvider;
import org.eclipse.sirius.diagram.ui.tools.api.layout.provider.LayoutProvider;

public class DirectionAwareLayoutProvider implements LayoutProvider {
	private static final TopDownLayoutProvider TOP_DOWN_LAYOUT_PROVIDER;
	private static final LeftRightLayoutProvider LEFT_RIGHT_LAYOUT_PROVIDER;
	static {
		TOP_DOWN_LAYOUT_PROVIDER = new TopDownLayoutProvider();
		LEFT_RIGHT_LAYOUT_PROVIDER = new LeftRightLayoutProvider();
	}

	@Override
	public boolean isDiagramLayoutProvider() {
		return false;
	}

	@Override
	public boolean provides(IGraphicalEditPart container) {
		return LayoutDirectionProviderRegistry.INSTANCE.provides(container);
	}

	@Override
	public AbstractLayoutEditPartProvider getLayoutNodeProvider(IGraphicalEditPart container) {
		LayoutDirection layoutDirection = LayoutDirectionProviderRegistry.INSTANCE.getLayoutDirection(container);
		// Relies on provides having been true for this container, because the registry returns
		// null when no provider matches and switching on a null enum throws NullPointerException.
		switch (layoutDirection) {
		case LEFT_RIGHT:
			return LEFT_RIGHT_LAYOUT_PROVIDER;
		case TOP_DOWN:
			return TOP_DOWN_LAYOUT_PROVIDER;
		default:
			return TOP_DOWN_LAYOUT_PROVIDER;
		}
	}

}
