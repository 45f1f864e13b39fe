/*
 * Loads localized texts for this package: when the class initializes, NLS fills each public static
 * String field from the messages properties bundle, matching field names to keys.
 */
package com.ralvelor.s32ds.ext.sirius.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ralvelor.s32ds.ext.sirius.internal.messages"; //$NON-NLS-1$

	public static String SiriusViewpoints_e_register_viewpoints;

	public static String SiriusCore_diagram_not_found;
	public static String SiriusCore_reload_diagram_failed;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
