package com.ralvelor.s32ds.ext.sirius;

import com.ralvelor.s32ds.ext.sirius.example.Example;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Starts the bundle once for all tests as the host does: the extension points of Eclipse and Sirius that the bundle
 * contributes to, the example's layoutDirection client behind two that are left out, and the contributed adapter
 * factories registered with the adapter manager.
 */
public final class TestHost {

    private static final String HOST = "<?eclipse version=\"3.2\"?><plugin>"
            + "<extension-point id=\"org.eclipse.core.runtime.adapters\" name=\"adapters\"/>"
            + "<extension-point id=\"org.eclipse.sirius.diagram.ui.layoutProvider\" name=\"layoutProvider\"/>"
            + "<extension point=\"com.ralvelor.s32ds.ext.sirius.layoutDirection\">"
            + "<client class=\"no.such.Provider\"/><client class=\"java.lang.Object\"/></extension></plugin>";

    private static IExtensionRegistry registry;

    public static synchronized IExtensionRegistry start() throws Exception {
        if (registry == null) {
            registry = Example.startBundle(HOST, Example.CLIENT);
            for (IConfigurationElement factory : registry.getConfigurationElementsFor("org.eclipse.core.runtime.adapters")) {
                AdapterManager.getDefault().registerAdapters((IAdapterFactory) factory.createExecutableExtension("class"),
                        Class.forName(factory.getAttribute("adaptableType")));
            }
        }
        return registry;
    }
}
