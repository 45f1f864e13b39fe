/*
 * Tests registering the viewpoints of a bundle's design files and collecting registered viewpoints
 * by name, with a mocked bundle whose designs load from the test resources.
 */
package com.ralvelor.s32ds.ext.sirius;

import static java.util.stream.Collectors.toSet;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.net.URL;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.sirius.business.api.componentization.ViewpointRegistry;
import org.eclipse.sirius.viewpoint.description.Viewpoint;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

class SiriusViewpointsTest {

    /**
     * A mocked bundle; only its symbolic name and two entries are stubbed.
     */
    private static final Bundle BUNDLE = mock(Bundle.class);

    /**
     * The design files of src/test/resources as entries of a bundle, whose platform:/plugin/ folder is mapped there.
     */
    @BeforeAll
    static void installDesignBundle() throws Exception {
        // Maps platform:/plugin/test.design/ to the root of the test classpath, so a design
        // addressed under the bundle's symbolic name is read from src/test/resources.
        URIConverter.URI_MAP.put(URI.createURI("platform:/plugin/test.design/"),
                URI.createURI(SiriusViewpointsTest.class.getResource("/").toString()));
        when(BUNDLE.getSymbolicName()).thenReturn("test.design");
        for (String design : List.of("two.odesign", "three.odesign")) {
            // Only these two entries exist; getEntry of any other name, such as missing.odesign,
            // returns the mock's null.
            when(BUNDLE.getEntry(design)).thenReturn(new URL("file:/" + design));
        }
    }

    @Test
    void registersTheViewpointsOfADesignFile() {
        Set<Viewpoint> registered = SiriusViewpoints.registerViewpoints(BUNDLE, "two.odesign");
        assertEquals(Set.of("Structure", "Behaviour"), registered.stream().map(Viewpoint::getName).collect(toSet()));
        assertTrue(ViewpointRegistry.getInstance().getViewpoints().containsAll(registered));
        // A null bundle, a null path and an entry the bundle lacks each give an empty set.
        assertTrue(SiriusViewpoints.registerViewpoints(null, "two.odesign").isEmpty());
        assertTrue(SiriusViewpoints.registerViewpoints(BUNDLE, null).isEmpty());
        assertTrue(SiriusViewpoints.registerViewpoints(BUNDLE, "missing.odesign").isEmpty());
    }

    @Test
    void collectsTheRegisteredViewpointsByName() {
        SiriusViewpoints.registerViewpoints(BUNDLE, "three.odesign");
        // Both names must be found among the registered viewpoints, one viewpoint each; a null or
        // empty list of names gives an empty set.
        Set<Viewpoint> collected = SiriusViewpoints.collectViewpoints(List.of("Logical", "Timing"));
        assertEquals(2, collected.size());
        assertEquals(Set.of("Logical", "Timing"), collected.stream().map(Viewpoint::getName).collect(toSet()));
        assertTrue(SiriusViewpoints.collectViewpoints(null).isEmpty());
        assertTrue(SiriusViewpoints.collectViewpoints(List.of()).isEmpty());
    }
}
