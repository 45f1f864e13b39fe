// Stand-in for Sirius's IBorderItemOffsets (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles;

import org.eclipse.draw2d.geometry.Dimension;

public interface IBorderItemOffsets {

    Dimension NO_OFFSET = new Dimension(0, 0);
}
