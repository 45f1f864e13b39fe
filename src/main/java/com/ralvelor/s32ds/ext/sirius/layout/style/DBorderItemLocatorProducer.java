package com.ralvelor.s32ds.ext.sirius.layout.style;

import org.eclipse.draw2d.IFigure;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.ui.tools.api.figure.locator.DBorderItemLocator;

/**
 * Producer to create {@link DBorderItemLocator} for {@link DDiagramElement} border nodes.
 */
public interface DBorderItemLocatorProducer {

    /**
     * Returns the {@link DBorderItemLocator} to use for the specified parent and element for the style.
     * 
     * @param parent
     *            the parent of the border node figure.
     * @param element
     *            the {@link DDiagramElement} that represents the border node.
     * @return the {@link DBorderItemLocator} for the node figure
     */
    DBorderItemLocator createDBorderItemLocator(IFigure parent, DDiagramElement element);
}
