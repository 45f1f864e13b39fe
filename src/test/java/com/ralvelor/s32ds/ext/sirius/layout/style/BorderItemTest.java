/*
 * Checks a style configuration provider built on CustomStyleConfigurationProviderBase and a
 * locator built on CustomDBorderItemLocatorBase. WestPorts enables only node mappings whose domain
 * class is "Port" and gives the base a producer that builds a Locator fixed to the west side. The
 * first test checks which mappings are provided, that the configuration is reused, and which
 * locators it hands out. The second test drives a Locator directly on plain draw2d figures and
 * checks where a 10 by 10 item lands on a 200 by 100 parent as a sibling crowds the west side.
 */
package com.ralvelor.s32ds.ext.sirius.layout.style;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.DNode;
import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.NodeMapping;
import org.eclipse.sirius.diagram.ui.tools.api.figure.locator.DBorderItemLocator;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.IBorderItemOffsets;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.StyleConfiguration;
import org.junit.jupiter.api.Test;

class BorderItemTest {

    /**
     * A caller's configuration: the border items of "Port" nodes are placed on the west side.
     */
    static class WestPorts extends CustomStyleConfigurationProviderBase {

        @Override
        protected boolean isEnabled(String domainClass) {
            return "Port".equals(domainClass);
        }

        @Override
        protected DBorderItemLocatorProducer createDBorderItemLocatorProducer() {
            // The producer receives the parent figure and a diagram element, and every locator it
            // builds forces the west side.
            return (parent, element) -> new Locator(parent, element, PositionConstants.WEST);
        }
    }

    /**
     * A caller's locator that verifies every side to its side, or keeps the suggested side for NONE.
     */
    static class Locator extends CustomDBorderItemLocatorBase {

        final DDiagramElement element;
        final int side;

        Locator(IFigure parent, DDiagramElement element, int side) {
            super(parent, element);
            this.element = element;
            this.side = side;
        }

        @Override
        protected int verifySuggestedSide(int suggestedSide) {
            // NONE passes the suggested side through unchanged, which the last assertion of the
            // second test relies on.
            return (side == PositionConstants.NONE) ? suggestedSide : side;
        }
    }

    @Test
    void configuresTheBorderItemsOfEnabledNodeMappings() {
        WestPorts provider = new WestPorts();
        NodeMapping port = mock(NodeMapping.class), block = mock(NodeMapping.class);
        when(port.getDomainClass()).thenReturn("Port");
        when(block.getDomainClass()).thenReturn("Block");
        // The style argument is null in every call, so these results depend on the mapping alone.
        assertTrue(provider.provides(port, null));
        assertFalse(provider.provides(block, null));
        // A mapping that is not a NodeMapping carries no domain class and is expected to be
        // refused.
        assertFalse(provider.provides(mock(DiagramElementMapping.class), null));
        StyleConfiguration configuration = provider.createStyleConfiguration(port, null);
        // A second call for the same mapping must return the identical configuration object, not
        // an equal new one.
        assertSame(configuration, provider.createStyleConfiguration(port, null));
        IFigure parent = new Figure();
        DDiagramElement item = mock(DDiagramElement.class);
        // The owner and the border item are different mocks, and the locator must be built for the
        // border item's element, as the next assertions check.
        Locator locator = (Locator) configuration.getBorderItemLocatorProvider().getBorderItemLocator(parent,
                mock(DDiagramElement.class), item);
        assertSame(parent, locator.getParentFigure());
        assertSame(item, locator.element);
        // The name label is expected to get a plain DBorderItemLocator on the main figure that may
        // use any side, with a zero offset.
        DBorderItemLocator name = assertInstanceOf(DBorderItemLocator.class,
                configuration.getNameBorderItemLocator(mock(DNode.class), parent));
        assertSame(parent, name.getParentFigure());
        assertEquals(PositionConstants.NSEW, name.getPreferredSideOfParent());
        assertSame(IBorderItemOffsets.NO_OFFSET, name.getBorderItemOffset());
    }

    @Test
    void placesBorderItemsOnTheVerifiedSideClearOfOthers() {
        // The parent spans x 100 to 300 and y 100 to 200, while item sits in its own container,
        // items, so that a sibling added there is a neighbour of item rather than a child of the
        // node figure.
        IFigure parent = new Figure(), items = new Figure(), item = new Figure(), sibling = new Figure();
        parent.setBounds(new Rectangle(100, 100, 200, 100));
        items.add(item);
        Locator west = new Locator(parent, null, PositionConstants.WEST);
        Rectangle wanted = new Rectangle(150, 120, 10, 10);
        // With no sibling, the suggested EAST is overridden to WEST: x = 100 - 10 = 90, and y
        // stays 120 because it already lies between 100 and 200 - 10 = 190.
        assertEquals(new Point(90, 120), west.locateOnBorder(wanted, PositionConstants.EAST, 0, item, List.of(), List.of()));
        sibling.setBounds(new Rectangle(90, 115, 10, 20));
        items.add(sibling);
        // The sibling covers y 115 to 135 at the same x, so it overlaps the wanted place, and the
        // item is expected just below it at y 135.
        assertEquals(new Point(90, 135), west.locateOnBorder(wanted, PositionConstants.EAST, 0, item, List.of(), List.of()));
        sibling.setBounds(new Rectangle(90, 100, 10, 100));
        // A sibling covering the whole west side leaves no free place on it, yet the item is
        // expected to stay on that side at its lowest position, y = 200 - 10 = 190.
        assertEquals(new Point(90, 190), west.locateOnBorder(wanted, PositionConstants.EAST, 0, item, List.of(), List.of()));
        Locator keeping = new Locator(parent, null, PositionConstants.NONE);
        // Keeping the suggested SOUTH puts the item below the parent at y 200, with x 150 kept
        // inside 100 to 290, which is clear of the west sibling.
        assertEquals(new Point(150, 200), keeping.locateOnBorder(wanted, PositionConstants.SOUTH, 0, item, List.of(), List.of()));
    }
}
