// Stand-in for GMF's IBorderItemLocator (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

public interface IBorderItemLocator {
}
