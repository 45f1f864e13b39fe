// Stand-in for GMF's IGraphicalEditPart (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

public interface IGraphicalEditPart {
}
