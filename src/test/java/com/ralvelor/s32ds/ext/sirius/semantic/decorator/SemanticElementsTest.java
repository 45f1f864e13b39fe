/*
 * Checks that SemanticElements.extractSemanticRoot yields the package containing a class both from
 * a diagram targeting that class and from the class itself, and null for an argument that is
 * neither.
 */
package com.ralvelor.s32ds.ext.sirius.semantic.decorator;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvelor.s32ds.ext.emf.ecore.semantic.SemanticElements;
import com.ralvelor.s32ds.ext.sirius.TestHost;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.sirius.diagram.impl.DSemanticDiagramImpl;
import org.junit.jupiter.api.Test;

class SemanticElementsTest {

    @Test
    void extractsTheRootOfTheSemanticElement() throws Exception {
        TestHost.start();
        EPackage model = EcoreFactory.eINSTANCE.createEPackage();
        EClass nested = EcoreFactory.eINSTANCE.createEClass();
        model.getEClassifiers().add(nested);
        DSemanticDiagramImpl diagram = new DSemanticDiagramImpl();
        // The target sits one level below the package, so the expected root is model, not the
        // target itself.
        diagram.setTarget(nested);
        assertSame(model, SemanticElements.extractSemanticRoot(diagram));
        assertSame(model, SemanticElements.extractSemanticRoot(nested));
        // A plain String is neither a diagram nor a model element and is expected to give null
        // rather than an exception.
        assertNull(SemanticElements.extractSemanticRoot("neither"));
    }
}
