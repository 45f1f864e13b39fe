package com.ralvelor.s32ds.ext.sirius.layout.style;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IBorderItemLocator;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.BorderItemLocatorProvider;

/**
 * {@link BorderItemLocatorProvider} that asks a {@link DBorderItemLocatorProducer} for the locator of each border node.
 */
public class CustomBorderItemLocatorProvider implements BorderItemLocatorProvider {

    private final DBorderItemLocatorProducer producer;

    /**
     * @param producer
     *            The {@link DBorderItemLocatorProducer producer} of the locators.
     */
    public CustomBorderItemLocatorProvider(DBorderItemLocatorProducer producer) {
        this.producer = producer;
    }

    @Override
    public IBorderItemLocator getBorderItemLocator(IFigure figure, DDiagramElement vpElementOwner,
            DDiagramElement vpElementBorderItem) {
        return producer.createDBorderItemLocator(figure, vpElementBorderItem);
    }
}
