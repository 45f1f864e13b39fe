// Stand-in for Sirius's ViewpointRegistry (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.business.api.componentization;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The registered viewpoints. A design file registers one viewpoint for each of its ownedViewpoints elements.
 */
public class ViewpointRegistry {

    private static final ViewpointRegistry INSTANCE = new ViewpointRegistry();

    private final Set<Viewpoint> viewpoints = new LinkedHashSet<>();

    public static ViewpointRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the design file at platform:/plugin/ followed by pluginPath; a file that cannot be read registers nothing.
     */
    public Set<Viewpoint> registerFromPlugin(String pluginPath) {
        Set<Viewpoint> registered = new LinkedHashSet<>();
        try (InputStream design = URIConverter.INSTANCE.createInputStream(URI.createPlatformPluginURI(pluginPath, true))) {
            NodeList owned = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(design)
                    .getElementsByTagName("ownedViewpoints"); //$NON-NLS-1$
            for (int i = 0; i < owned.getLength(); i++) {
                String name = ((Element) owned.item(i)).getAttribute("name"); //$NON-NLS-1$
                registered.add(() -> name);
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            // Nothing is registered from a design file that cannot be read.
        }
        viewpoints.addAll(registered);
        return registered;
    }

    public Set<Viewpoint> getViewpoints() {
        return viewpoints;
    }
}
