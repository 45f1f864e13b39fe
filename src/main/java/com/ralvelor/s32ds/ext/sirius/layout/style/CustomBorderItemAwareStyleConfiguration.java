package com.ralvelor.s32ds.ext.sirius.layout.style;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemLocator;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IBorderItemLocator;
import org.eclipse.sirius.diagram.DNode;
import org.eclipse.sirius.diagram.ui.tools.api.figure.locator.DBorderItemLocator;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.BorderItemLocatorProvider;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.IBorderItemOffsets;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.SimpleStyleConfiguration;

/**
 * Customized {@link SimpleStyleConfiguration} that uses a {@link DBorderItemLocatorProducer} to create custom DBorderItemLocators. <br>
 * <br>
 * See {@link CustomDBorderItemLocatorBase} to custom their layout.
 */
public class CustomBorderItemAwareStyleConfiguration extends SimpleStyleConfiguration {
    /**
     * Built once in the constructor and returned by every getBorderItemLocatorProvider call, so
     * all border nodes styled by this configuration share one producer.
     */
    private final CustomBorderItemLocatorProvider provider;

    /**
     * Create a new {@link CustomBorderItemAwareStyleConfiguration configurator} using the specific {@link DBorderItemLocatorProducer producer} for {@link DBorderItemLocator}.
     * @param providerProducer The {@link DBorderItemLocatorProducer creator} to use to create {@link DBorderItemLocator}.
     */
    public CustomBorderItemAwareStyleConfiguration(DBorderItemLocatorProducer providerProducer) {
        provider = new CustomBorderItemLocatorProvider(providerProducer);
    }
    
    /**
     * Final, so subclasses cannot swap out the producer-backed provider.
     */
    @Override
    public final BorderItemLocatorProvider getBorderItemLocatorProvider() {
        return provider;
    }

    @Override
    public IBorderItemLocator getNameBorderItemLocator(DNode node, IFigure mainFigure) {
        // The name label may sit on any of the four sides.
        BorderItemLocator borderLocator = new DBorderItemLocator(mainFigure, PositionConstants.NSEW);
        // With no offset the label stays flush against the main figure border.
        borderLocator.setBorderItemOffset(IBorderItemOffsets.NO_OFFSET);
        return borderLocator;
    }
}
