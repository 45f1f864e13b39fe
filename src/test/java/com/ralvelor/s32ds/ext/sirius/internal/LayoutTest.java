/*
 * Tests that starting the bundle registers the contributed layout-direction providers, that the
 * contributed Sirius layout provider picks a left-right or top-down node provider from the
 * direction, and which layout operations those node providers accept.
 */
package com.ralvelor.s32ds.ext.sirius.internal;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.ralvelor.s32ds.ext.sirius.TestHost;
import com.ralvelor.s32ds.ext.sirius.example.Example.Container;
import com.ralvelor.s32ds.ext.sirius.layout.LayoutDirection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.sirius.diagram.ui.tools.api.layout.provider.LayoutProvider;
import org.junit.jupiter.api.Test;

class LayoutTest {

    /**
     * WIDE is horizontal and TALL is not, so Example.Directions gives them LEFT_RIGHT and
     * TOP_DOWN.
     */
    private static final Container WIDE = new Container("wide", true), TALL = new Container("tall", false);

    @Test
    void bundleStartRegistersTheContributedDirectionProviders() throws Exception {
        // The host contributes two clients before the example's, one naming no class and one that
        // is not a direction provider; the direction still resolves from the example's provider.
        TestHost.start();
        assertEquals(LayoutDirection.LEFT_RIGHT, LayoutDirectionProviderRegistry.INSTANCE.getLayoutDirection(WIDE));
    }

    @Test
    void directionAwareProviderPicksTheNodeProviderOfTheDirection() throws Exception {
        // The first contribution to the layoutProvider extension point, created through its
        // providerClass attribute, is the provider under test.
        LayoutProvider provider = (LayoutProvider) TestHost.start()
                .getConfigurationElementsFor("org.eclipse.sirius.diagram.ui.layoutProvider")[0]
                .createExecutableExtension("providerClass");
        assertTrue(provider.provides(WIDE));
        assertInstanceOf(LeftRightLayoutProvider.class, provider.getLayoutNodeProvider(WIDE));
        assertInstanceOf(TopDownLayoutProvider.class, provider.getLayoutNodeProvider(TALL));
        // A plain edit part, which Example.Directions does not provide for, is declined, and the
        // provider does not claim the whole-diagram layout.
        assertFalse(provider.provides(mock(IGraphicalEditPart.class)));
        assertFalse(provider.isDiagramLayoutProvider());
    }

    @Test
    void nodeProvidersClaimOnlyDefaultNodeLayoutsOfSiriusDiagrams() {
        for (AbstractLayoutEditPartProvider provider : List.of(new LeftRightLayoutProvider(), new TopDownLayoutProvider())) {
            // Each node provider accepts the DEFAULT hint on a diagram of type Sirius or on no
            // node at all, and declines another diagram type, another hint, or an operation that
            // is not a node layout.
            assertTrue(provider.provides(operation("Sirius", "DEFAULT")));
            assertTrue(provider.provides(operation(null, "DEFAULT")));
            assertFalse(provider.provides(operation("Other", "DEFAULT")));
            assertFalse(provider.provides(operation("Sirius", "RADIAL")));
            assertFalse(provider.provides(mock(IOperation.class)));
        }
    }

    /**
     * A node-layout operation with the hint, on one node of a diagram of the type, or on no node for a null type.
     */
    private static ILayoutNodeOperation operation(String diagramType, String hint) {
        List<ILayoutNode> nodes = new ArrayList<>();
        // A null type leaves the node list empty, so the providers see no diagram type.
        if (diagramType != null) {
            Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
            diagram.setType(diagramType);
            Node node = NotationFactory.eINSTANCE.createNode();
            diagram.insertChild(node);
            ILayoutNode layoutNode = mock(ILayoutNode.class);
            when(layoutNode.getNode()).thenReturn(node);
            nodes.add(layoutNode);
        }
        IAdaptable layoutHint = mock(IAdaptable.class);
        // The providers read the hint as the String adapter of the layout hint.
        when(layoutHint.getAdapter(String.class)).thenReturn(hint);
        ILayoutNodeOperation operation = mock(ILayoutNodeOperation.class);
        when(operation.getLayoutNodes()).thenReturn(nodes);
        when(operation.getLayoutHint()).thenReturn(layoutHint);
        return operation;
    }
}
