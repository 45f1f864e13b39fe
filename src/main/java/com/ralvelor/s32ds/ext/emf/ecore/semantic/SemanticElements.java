package com.ralvelor.s32ds.ext.emf.ecore.semantic;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Static helpers for the semantic elements behind objects.
 */
public final class SemanticElements {

    /**
     * Returns the root container of the source's semantic element: the element that its {@link SemanticElementResolver}
     * adapter resolves, or else the source itself when it is an EObject. Null when nothing resolves.
     */
    public static EObject extractSemanticRoot(Object source) {
        SemanticElementResolver resolver = Adapters.adapt(source, SemanticElementResolver.class);
        EObject element;
        if (resolver != null) {
            element = resolver.resolveSemanticElement(source);
        } else if (source instanceof EObject) {
            element = (EObject) source;
        } else {
            element = null;
        }
        return (element == null) ? null : EcoreUtil.getRootContainer(element);
    }
}
