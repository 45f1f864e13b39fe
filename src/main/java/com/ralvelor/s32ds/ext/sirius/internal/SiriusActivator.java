/*
 * Bundle lifecycle hook that keeps the bundle context in a static field. On start it creates every
 * class contributed to this bundle's layoutDirection extension point and adds them to the shared
 * direction registry.
 */
package com.ralvelor.s32ds.ext.sirius.internal;

import com.ralvelor.s32ds.ext.rcp.runtime.Extensions;
import com.ralvelor.s32ds.ext.sirius.layout.LayoutDirectionProvider;

import java.util.List;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class SiriusActivator implements BundleActivator {
	public static final String BUNDLE_ID = "com.ralvelor.s32ds.ext.sirius";

	private static final String EP_ORIGINS_ID_LAYOUT_DIRECTION = "layoutDirection";
	private static final String EP_ORIGINS_ELEMENT ="client";
	private static final String EP_ORIGINS_ATTRIBURE = "class";
			
	/**
	 * Null before start and after stop; getContext exposes it to other classes.
	 */
	private static BundleContext CONTEXT;

	@Override
	public void start(BundleContext context) throws Exception {
		setContext(context);
		// Each contribution is read from the class attribute of a client element and must
		// implement LayoutDirectionProvider.
		List<LayoutDirectionProvider> listProviders = Extensions.createSimpleExecutableExtensions(BUNDLE_ID,
				EP_ORIGINS_ID_LAYOUT_DIRECTION, EP_ORIGINS_ELEMENT, EP_ORIGINS_ATTRIBURE, LayoutDirectionProvider.class);
		LayoutDirectionProviderRegistry.INSTANCE.addProviders(listProviders);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Only the context is cleared; the providers added at start stay in the registry.
		setContext(null);
	}

	public static BundleContext getContext() {
		return CONTEXT;
	}

	private static void setContext(BundleContext context) {
		CONTEXT = context;
	}

}
