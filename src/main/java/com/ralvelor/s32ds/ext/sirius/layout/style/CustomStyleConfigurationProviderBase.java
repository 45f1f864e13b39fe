/*
 * Supplies a Sirius style configuration for node mappings whose domain class a subclass accepts.
 * The platform first asks provides, which filters on the mapping type and on the subclass's
 * isEnabled test. createStyleConfiguration then returns one configuration that each provider
 * instance builds once from the subclass's locator producer.
 */
package com.ralvelor.s32ds.ext.sirius.layout.style;

import org.eclipse.sirius.diagram.description.DiagramElementMapping;
import org.eclipse.sirius.diagram.description.NodeMapping;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.IStyleConfigurationProvider;
import org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles.StyleConfiguration;
import org.eclipse.sirius.viewpoint.Style;

public abstract class CustomStyleConfigurationProviderBase implements IStyleConfigurationProvider {
    /**
     * This initializer calls the abstract createDBorderItemLocatorProducer while the base class is
     * being built, before subclass constructors run, so an override must not rely on fields those
     * constructors set.
     */
    private final CustomBorderItemAwareStyleConfiguration configurator =
            new CustomBorderItemAwareStyleConfiguration(createDBorderItemLocatorProducer());

    @Override
    public boolean provides(DiagramElementMapping diagramElementMapping, Style style) {
        // A mapping that is not a NodeMapping is declined, and the style is never looked at.
        if (diagramElementMapping instanceof NodeMapping) {
            final NodeMapping mapping = (NodeMapping) diagramElementMapping;
            return isEnabled(mapping.getDomainClass());
        }
        return false;
    }

    @Override
    public StyleConfiguration createStyleConfiguration(DiagramElementMapping diagramElementMapping, Style style) {
        // The same configuration is returned for every accepted mapping and style; both arguments
        // are ignored.
        return configurator;
    }

    protected abstract boolean isEnabled(String domainClass);
    
    protected abstract DBorderItemLocatorProducer createDBorderItemLocatorProducer();
}
