// Stand-in for Sirius's DBorderItemLocator (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.tools.api.figure.locator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemLocator;
import org.eclipse.sirius.ext.base.Option;
import org.eclipse.sirius.ext.base.Options;

/**
 * Places border items just outside a side of the parent figure's bounds, and searches along a side past the border
 * items already there.
 */
public class DBorderItemLocator extends BorderItemLocator {

    public DBorderItemLocator(IFigure parentFigure, int preferredSide) {
        super(parentFigure, preferredSide);
    }

    /**
     * In this stub the item is only set against the suggested side: circuitCount and both figure
     * lists are ignored and no conflict is searched. Sirius's DBorderItemLocator instead
     * dispatches to the per-side methods, which move the item past the border items already on
     * that side.
     */
    protected Point locateOnBorder(Rectangle suggestedLocation, int suggestedSide, int circuitCount,
            IFigure borderItem, Collection<IFigure> portsFiguresToIgnore,
            List<IFigure> additionalFiguresForConflictDetection) {
        return locateOnParent(suggestedLocation, suggestedSide, borderItem);
    }

    /**
     * The location just outside the side, kept within that side's length.
     */
    protected Point locateOnParent(Rectangle suggestedLocation, int suggestedSide, IFigure borderItem) {
        Rectangle parent = getParentFigure().getBounds();
        int x = Math.max(parent.x, Math.min(suggestedLocation.x, parent.right() - suggestedLocation.width));
        int y = Math.max(parent.y, Math.min(suggestedLocation.y, parent.bottom() - suggestedLocation.height));
        switch (suggestedSide) {
        case PositionConstants.WEST:
            return new Point(parent.x - suggestedLocation.width, y);
        case PositionConstants.EAST:
            return new Point(parent.right(), y);
        case PositionConstants.NORTH:
            return new Point(x, parent.y - suggestedLocation.height);
        default:
            return new Point(x, parent.bottom());
        }
    }

    /**
     * The first sibling border item, then additional figure, that the location intersects.
     */
    protected Option<IFigure> conflicts(Rectangle recommendedLocation, IFigure targetBorderItem,
            Collection<IFigure> portsFiguresToIgnore, List<IFigure> additionalFiguresForConflictDetection) {
        List<Object> figures = new ArrayList<Object>(targetBorderItem.getParent().getChildren());
        figures.addAll(additionalFiguresForConflictDetection);
        for (Object figure : figures) {
            if (figure != targetBorderItem && !portsFiguresToIgnore.contains(figure)
                    && ((IFigure) figure).getBounds().intersects(recommendedLocation)) {
                return Options.newSome((IFigure) figure);
            }
        }
        return Options.newNone();
    }

    protected Point locateOnWestBorder(Rectangle recommendedLocation, int circuitCount, IFigure borderItem,
            Collection<IFigure> portsFiguresToIgnore, List<IFigure> additionalFiguresForConflictDetection) {
        return locateAlongSide(PositionConstants.WEST, recommendedLocation, circuitCount, borderItem,
                portsFiguresToIgnore, additionalFiguresForConflictDetection);
    }

    protected Point locateOnSouthBorder(Rectangle recommendedLocation, int circuitCount, IFigure borderItem,
            Collection<IFigure> portsFiguresToIgnore, List<IFigure> additionalFiguresForConflictDetection) {
        return locateAlongSide(PositionConstants.SOUTH, recommendedLocation, circuitCount, borderItem,
                portsFiguresToIgnore, additionalFiguresForConflictDetection);
    }

    protected Point locateOnEastBorder(Rectangle recommendedLocation, int circuitCount, IFigure borderItem,
            Collection<IFigure> portsFiguresToIgnore, List<IFigure> additionalFiguresForConflictDetection) {
        return locateAlongSide(PositionConstants.EAST, recommendedLocation, circuitCount, borderItem,
                portsFiguresToIgnore, additionalFiguresForConflictDetection);
    }

    protected Point locateOnNorthBorder(Rectangle recommendedLocation, int circuitCount, IFigure borderItem,
            Collection<IFigure> portsFiguresToIgnore, List<IFigure> additionalFiguresForConflictDetection) {
        return locateAlongSide(PositionConstants.NORTH, recommendedLocation, circuitCount, borderItem,
                portsFiguresToIgnore, additionalFiguresForConflictDetection);
    }

    /**
     * Steps along the side (down or right) past each conflict; when the side runs out, the next side clockwise is
     * tried through locateOnBorder with circuitCount + 1.
     */
    private Point locateAlongSide(int side, Rectangle recommendedLocation, int circuitCount, IFigure borderItem,
            Collection<IFigure> portsFiguresToIgnore, List<IFigure> additionalFiguresForConflictDetection) {
        Rectangle parent = getParentFigure().getBounds();
        Rectangle location = recommendedLocation.getCopy();
        boolean vertical = side == PositionConstants.WEST || side == PositionConstants.EAST;
        Option<IFigure> conflict;
        while ((conflict = conflicts(location, borderItem, portsFiguresToIgnore,
                additionalFiguresForConflictDetection)).some()) {
            Rectangle bounds = conflict.get().getBounds();
            if (vertical) {
                location.y = bounds.bottom();
            } else {
                location.x = bounds.right();
            }
            if (vertical ? location.bottom() > parent.bottom() : location.right() > parent.right()) {
                int next = side == PositionConstants.WEST ? PositionConstants.SOUTH
                        : side == PositionConstants.SOUTH ? PositionConstants.EAST
                        : side == PositionConstants.EAST ? PositionConstants.NORTH : PositionConstants.WEST;
                return locateOnBorder(location, next, circuitCount + 1, borderItem, portsFiguresToIgnore,
                        additionalFiguresForConflictDetection);
            }
        }
        return location.getLocation();
    }
}
