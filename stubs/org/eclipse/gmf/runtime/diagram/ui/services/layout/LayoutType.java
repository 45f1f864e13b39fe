// Stand-in for GMF's LayoutType (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

public final class LayoutType {

    public static final String DEFAULT = "DEFAULT"; //$NON-NLS-1$
}
