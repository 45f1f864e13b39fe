package com.ralvelor.s32ds.ext.sirius.example;

import com.ralvelor.s32ds.ext.sirius.SiriusCore;
import com.ralvelor.s32ds.ext.sirius.internal.DirectionAwareLayoutProvider;
import com.ralvelor.s32ds.ext.sirius.layout.LayoutDirection;
import com.ralvelor.s32ds.ext.sirius.layout.LayoutDirectionProvider;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.sirius.diagram.ui.tools.api.layout.provider.LayoutProvider;
import org.osgi.framework.BundleActivator;

/**
 * The host's part of the bundle start: a standalone extension registry filled from the bundle's plugin.xml and this
 * example's layoutDirection client, the activator named in the bundle's manifest started, and the direction-aware
 * layout provider asked for two containers.
 */
public class Example {

    /**
     * The example's contribution to the bundle's layoutDirection extension point.
     */
    public static final String CLIENT = "<plugin><extension point=\"com.ralvelor.s32ds.ext.sirius.layoutDirection\">" //$NON-NLS-1$
            + "<client class=\"" + Directions.class.getName() + "\"/></extension></plugin>"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * A diagram container of the example's.
     */
    public record Container(String name, boolean horizontal) implements IGraphicalEditPart {
    }

    /**
     * Lays out horizontal containers left to right, the others top down.
     */
    public static class Directions implements LayoutDirectionProvider {

        @Override
        public boolean provides(IGraphicalEditPart editPart) {
            return editPart instanceof Container;
        }

        @Override
        public LayoutDirection getLayoutDirection(IGraphicalEditPart editPart) {
            return ((Container) editPart).horizontal() ? LayoutDirection.LEFT_RIGHT : LayoutDirection.TOP_DOWN;
        }
    }

    public static void main(String[] args) throws Exception {
        startBundle(CLIENT);
        LayoutProvider provider = new DirectionAwareLayoutProvider();
        for (Container container : List.of(new Container("states", true), new Container("steps", false))) { //$NON-NLS-1$ //$NON-NLS-2$
            System.out.println(container.name() + ": " //$NON-NLS-1$
                    + provider.getLayoutNodeProvider(container).getClass().getSimpleName());
        }
    }

    /**
     * Makes a standalone extension registry, filled with the bundle's plugin.xml and the given contributions, the
     * default one, and starts the activator that the bundle's manifest names.
     */
    public static IExtensionRegistry startBundle(String... contributions) throws Exception {
        Object token = new Object();
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
        registry.addContribution(Example.class.getResourceAsStream("/plugin.xml"), //$NON-NLS-1$
                ContributorFactorySimple.createContributor(SiriusCore.BUNDLE_SYMBOLIC_NAME), false, null, null, token);
        for (int i = 0; i < contributions.length; i++) {
            registry.addContribution(new ByteArrayInputStream(contributions[i].getBytes(StandardCharsets.UTF_8)),
                    ContributorFactorySimple.createContributor("host" + i), false, null, null, token); //$NON-NLS-1$
        }
        RegistryFactory.setDefaultRegistryProvider(() -> registry);
        try (InputStream manifest = new FileInputStream("META-INF/MANIFEST.MF")) { //$NON-NLS-1$
            String activator = new Manifest(manifest).getMainAttributes().getValue("Bundle-Activator"); //$NON-NLS-1$
            ((BundleActivator) Class.forName(activator).getDeclaredConstructor().newInstance()).start(null);
        }
        return registry;
    }
}
