// Stand-in for GMF's LeftRightProvider (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutEditPartProvider;

public abstract class LeftRightProvider extends AbstractLayoutEditPartProvider {
}
