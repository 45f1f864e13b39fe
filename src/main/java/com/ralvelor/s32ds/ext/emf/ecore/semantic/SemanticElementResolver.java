package com.ralvelor.s32ds.ext.emf.ecore.semantic;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapter type that resolves the semantic model element behind an object, such as a diagram element.
 */
public interface SemanticElementResolver {

    /**
     * @param unknown
     *            the object to resolve.
     * @return the semantic element, or null if there is none.
     */
    EObject resolveSemanticElement(Object unknown);
}
