/*
 * Tests that CopyPasteRestorer copies references into objects pasted in one editing domain, taking
 * them from the copies another domain left on the Sirius clipboard and matching objects by name.
 */
package com.ralvelor.s32ds.ext.sirius.copypaste;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.sirius.diagram.ui.tools.internal.clipboard.SiriusClipboardManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CopyPasteRestorerTest {

    private static final EClass NAMED = EcoreFactory.eINSTANCE.createEClass();
    private static final EAttribute NAME = EcoreFactory.eINSTANCE.createEAttribute();
    private static final EReference REF = EcoreFactory.eINSTANCE.createEReference();
    private static final EReference ELEMENTS = EcoreFactory.eINSTANCE.createEReference();
    /**
     * Mocked domains; only SOURCE answers getClipboard, with the copy built in
     * copyFromTheSourceDomain.
     */
    private static final EditingDomain SOURCE = mock(EditingDomain.class), TARGET = mock(EditingDomain.class);
    private static EObject x;

    /**
     * A dynamic model of named objects holding a reference and contained elements, and on the clipboard of the
     * source domain a copy of container "c" whose element "e" references x.
     */
    @BeforeAll
    static void copyFromTheSourceDomain() {
        // A dynamic class with a string name, a reference to any EObject and a many-valued
        // containment of its own kind (upper bound -1).
        NAME.setName("name");
        NAME.setEType(EcorePackage.Literals.ESTRING);
        REF.setName("ref");
        REF.setEType(EcorePackage.Literals.EOBJECT);
        ELEMENTS.setName("elements");
        ELEMENTS.setEType(NAMED);
        ELEMENTS.setContainment(true);
        ELEMENTS.setUpperBound(-1);
        NAMED.getEStructuralFeatures().addAll(List.of(NAME, REF, ELEMENTS));
        EcoreFactory.eINSTANCE.createEPackage().getEClassifiers().add(NAMED);
        x = named("x", null);
        // The clipboard holds container c, referencing x, which contains e, also referencing x; x
        // itself is not on the clipboard, so a restored reference must be the very object x.
        when(SOURCE.getClipboard()).thenReturn(List.of(named("c", x, named("e", x))));
    }

    /**
     * The unchecked cast reads the many-valued containment as a list of EObject.
     */
    @SuppressWarnings("unchecked")
    private static EObject named(String name, EObject ref, EObject... elements) {
        EObject object = new DynamicEObjectImpl(NAMED);
        object.eSet(NAME, name);
        object.eSet(REF, ref);
        ((List<EObject>) object.eGet(ELEMENTS)).addAll(List.of(elements));
        return object;
    }

    @Test
    void restoresTheReferencesOfObjectsPastedFromAnotherDomain() {
        // The clipboard manager is a single shared instance, so each test sets the source domain
        // again.
        SiriusClipboardManager.getInstance().setSiriusClipboard(SOURCE);
        EObject element = named("e", null);
        named("c", null, element);
        // The pasted e sits in a new c and has no reference; restoring it in TARGET through the
        // containment feature should take x from the clipboard's e.
        new CopyPasteRestorer(TARGET, element).restoreInternalObject(ELEMENTS);
        assertSame(x, element.eGet(REF));
        EObject container = named("c", null);
        // A pasted container on its own takes its reference from the clipboard's c.
        new CopyPasteRestorer(TARGET, container).restoreContainer();
        assertSame(x, container.eGet(REF));
    }

    @Test
    void restoresNothingFromTheSameDomainWithoutFeatureOrMatchingName() {
        SiriusClipboardManager.getInstance().setSiriusClipboard(SOURCE);
        EObject element = named("e", null);
        EObject stranger = named("s", null);
        named("c", null, element, stranger);
        // Same domain as the clipboard, a null feature, and a name absent from the clipboard: none
        // of these may set a reference.
        new CopyPasteRestorer(SOURCE, element).restoreInternalObject(ELEMENTS);
        new CopyPasteRestorer(TARGET, element).restoreInternalObject(null);
        new CopyPasteRestorer(TARGET, stranger).restoreInternalObject(ELEMENTS);
        assertNull(element.eGet(REF));
        assertNull(stranger.eGet(REF));
        EObject unnamed = named(null, null);
        named("c", null, unnamed);
        new CopyPasteRestorer(TARGET, unnamed).restoreInternalObject(ELEMENTS);
        // A null-named container is only expected not to throw, and the null-named element must
        // stay without a reference.
        new CopyPasteRestorer(TARGET, named(null, null)).restoreContainer();
        assertNull(unnamed.eGet(REF));
    }
}
