/*
 * Supplies the localized validation failure text, which NLS assigns to the static field from the
 * handlers messages bundle when the class initializes.
 */
package com.ralvelor.s32ds.ext.sirius.internal.handlers;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ralvelor.s32ds.ext.sirius.internal.handlers.messages"; //$NON-NLS-1$

	public static String validationFailed;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
