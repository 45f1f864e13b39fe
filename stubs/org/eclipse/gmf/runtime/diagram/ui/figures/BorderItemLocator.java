// Stand-in for GMF's BorderItemLocator (the GMF diagram runtime is not served by Maven Central): only the members this bundle calls.
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IBorderItemLocator;

public class BorderItemLocator implements IBorderItemLocator {

    private final IFigure parentFigure;

    private final int preferredSide;

    private Dimension borderItemOffset;

    public BorderItemLocator(IFigure parentFigure, int preferredSide) {
        this.parentFigure = parentFigure;
        this.preferredSide = preferredSide;
    }

    public IFigure getParentFigure() {
        return parentFigure;
    }

    public int getPreferredSideOfParent() {
        return preferredSide;
    }

    public Dimension getBorderItemOffset() {
        return borderItemOffset;
    }

    public void setBorderItemOffset(Dimension borderItemOffset) {
        this.borderItemOffset = borderItemOffset;
    }
}
