/*
 * Adapter factory that answers SemanticElementResolver requests for DSemanticDecorator objects
 * with a single resolver that each factory creates once and shares across calls.
 */
package com.ralvelor.s32ds.ext.sirius.semantic.decorator;

import com.ralvelor.s32ds.ext.emf.ecore.semantic.SemanticElementResolver;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

public class DSemanticDecoratorAdapterFactory implements IAdapterFactory {
    /**
     * getAdapterList returns this array directly, and it names only the resolver type.
     */
    private static final Class<?>[] CLASSES = new Class<?>[] { SemanticElementResolver.class };

    private final SemanticElementResolver semanticDecoratorAdapter = new DSemanticDecoratorAdapter();
    
    @Override
    public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
        // Both tests must hold; any other adapter type or adaptable object gets null.
        if (SemanticElementResolver.class.equals(adapterType) && adaptableObject instanceof DSemanticDecorator) {
            // The cast cannot fail because adapterType was just checked to be
            // SemanticElementResolver.
            @SuppressWarnings("unchecked")
            final T result = (T) semanticDecoratorAdapter;
            return result;
        } else {
            return null;
        }
    }

    @Override
    public Class<?>[] getAdapterList() {
        return CLASSES;
    }
}
