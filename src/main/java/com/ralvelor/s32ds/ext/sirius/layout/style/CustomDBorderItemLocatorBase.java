package com.ralvelor.s32ds.ext.sirius.layout.style;

import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.ui.tools.api.figure.locator.DBorderItemLocator;

/**
 * Customization base class of {@link DBorderItemLocator} that allows :
 * <ul>
 * <li>to define a default location</li>
 * <li>to define where to look for the next possible location before returning a non free location.</li>
 * </ul>
 * 
 */
public abstract class CustomDBorderItemLocatorBase extends DBorderItemLocator {

    /**
     * The default constructor. This border item locator allows the border item on any side (north, south, east, west) of the
     * specified parent figure.
     * 
     * @param parentFigure
     *            the parent figure of the border item locator.
     * @param diagramElementBorderItem
     *            the DDiagramElement which represents the border item.
     */
    public CustomDBorderItemLocatorBase(IFigure parentFigure, DDiagramElement diagramElementBorderItem) {
        // NSEW lets the base class place the item on any side; subclasses pick the side tried
        // first through verifySuggestedSide.
        super(parentFigure, PositionConstants.NSEW);
    }

    /**
     * Locate the border item on a possible side (mainly preferred by the user) if and only if there is no overlap. Else, try on another side.
     * 
     * @see CustomDBorderItemLocatorBase#verifySuggestedSide(int) for alternate sides to check
     * @see org.eclipse.sirius.diagram.ui.tools.api.figure.locator.DBorderItemLocator#locateOnBorder(Rectangle, int, int, IFigure, Collection, List)
     */
    @Override
    protected Point locateOnBorder(Rectangle suggestedLocation, int suggestedSide, int circuitCount, IFigure borderItem,
            Collection<IFigure> portsFiguresToIgnore, List<IFigure> additionalFiguresForConflictDetection) {
        // The subclass may override the caller's side. For example, a subclass that always returns
        // WEST keeps items on the left border until that border has no free spot.
        suggestedSide = verifySuggestedSide(suggestedSide);
        Point recommendedLocation = locateOnParent(suggestedLocation, suggestedSide, borderItem);
        // The conflict check uses the adjusted point with the item's original size.
        Rectangle newRecommendedLocationBounds = new Rectangle(recommendedLocation, suggestedLocation.getSize());
        // Once circuitCount reaches 4 the search stops, and the located point is returned even if
        // it overlaps another figure.
        if (circuitCount < 4 && conflicts(newRecommendedLocationBounds, borderItem, portsFiguresToIgnore,
                additionalFiguresForConflictDetection).some()) {
            // The search goes on along the verified side, starting from the conflicting bounds.
            if (suggestedSide == PositionConstants.WEST) {
                recommendedLocation = locateOnWestBorder(newRecommendedLocationBounds, circuitCount, borderItem, portsFiguresToIgnore,
                        additionalFiguresForConflictDetection);
            } else if (suggestedSide == PositionConstants.SOUTH) {
                recommendedLocation = locateOnSouthBorder(newRecommendedLocationBounds, circuitCount, borderItem, portsFiguresToIgnore,
                        additionalFiguresForConflictDetection);
            } else if (suggestedSide == PositionConstants.EAST) {
                recommendedLocation = locateOnEastBorder(newRecommendedLocationBounds, circuitCount, borderItem, portsFiguresToIgnore,
                        additionalFiguresForConflictDetection);
            } else { // PositionConstants.NORTH or any other side
                recommendedLocation = locateOnNorthBorder(newRecommendedLocationBounds, circuitCount, borderItem, portsFiguresToIgnore,
                        additionalFiguresForConflictDetection);
            }
        }
        return recommendedLocation;
    }
    
    /**
     * Verify the side suggested, a.k.a. return the side where the {@link CustomDBorderItemLocatorBase} will be first tried to locate the border item.
     * Usual values are :
     * <ul>
     * <li>{@link org.eclipse.draw2d.PositionConstants#WEST PositionConstants.WEST} to locate the border item on left borders of node </li>
     * <li>{@link org.eclipse.draw2d.PositionConstants#EAST PositionConstants.EAST} to locate the border item on right borders of node </li>
     * <li>{@link org.eclipse.draw2d.PositionConstants#SOUTH PositionConstants.SOUTH} to locate the border item on bottom borders of node </li>
     * </ul>
     * 
     * @param suggestedSide
     *            to check
     * @return the side where the {@link CustomDBorderItemLocatorBase} will be first tried to locate the border item by verifying this value.
     */
    protected abstract int verifySuggestedSide(int suggestedSide);
}
