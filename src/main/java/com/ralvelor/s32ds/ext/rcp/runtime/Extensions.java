package com.ralvelor.s32ds.ext.rcp.runtime;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Static helpers for the extension registry.
 */
public final class Extensions {

    /**
     * Creates the class named by the attribute of each element of the extensions of bundleId's extension point, in
     * registry order, and keeps those of the given type. An element whose class cannot be created is left out.
     */
    public static <T> List<T> createSimpleExecutableExtensions(String bundleId, String extensionPointId,
            String element, String attribute, Class<T> type) {
        List<T> extensions = new ArrayList<>();
        for (IConfigurationElement configuration : RegistryFactory.getRegistry()
                .getConfigurationElementsFor(bundleId, extensionPointId)) {
            if (element.equals(configuration.getName())) {
                try {
                    Object extension = configuration.createExecutableExtension(attribute);
                    if (type.isInstance(extension)) {
                        extensions.add(type.cast(extension));
                    }
                } catch (CoreException e) {
                    // Left out; the others are still made.
                }
            }
        }
        return extensions;
    }
}
