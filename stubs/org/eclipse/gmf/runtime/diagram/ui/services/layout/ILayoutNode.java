// Stand-in for GMF's ILayoutNode (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import org.eclipse.gmf.runtime.notation.Node;

public interface ILayoutNode {

    Node getNode();
}
