/*
 * Keeps the direction providers contributed at bundle start in one shared list and answers
 * container queries by scanning it in insertion order. The first provider that claims a container
 * decides its direction, so an earlier contribution wins over a later one for the same container.
 */
package com.ralvelor.s32ds.ext.sirius.internal;

import com.ralvelor.s32ds.ext.sirius.layout.LayoutDirection;
import com.ralvelor.s32ds.ext.sirius.layout.LayoutDirectionProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

public class LayoutDirectionProviderRegistry {
	public static final LayoutDirectionProviderRegistry INSTANCE;
	static {
		INSTANCE = new LayoutDirectionProviderRegistry();
	}

	private final List<LayoutDirectionProvider> providers;

	private LayoutDirectionProviderRegistry() {
		providers = new ArrayList<>();
	}

	/**
	 * Appends the whole list after the existing entries without checking for duplicates.
	 */
	public void addProviders(List<LayoutDirectionProvider> list) {
		providers.addAll(list);
	}

	public boolean provides(IGraphicalEditPart container) {
		for (LayoutDirectionProvider provider : providers) {
			if (provider.provides(container)) return true;
		}
		return false;
	}

	public LayoutDirection getLayoutDirection(IGraphicalEditPart container) {
		for (LayoutDirectionProvider provider : providers) {
			if (provider.provides(container)) {
				return provider.getLayoutDirection(container);
			}
		}
		// Reached only when no provider claims the container.
		return null;
	}

}
