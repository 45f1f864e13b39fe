/*
 * Maps a Sirius representation element to its semantic element: a DSemanticDecorator gives its
 * target, and any other object gives null.
 */
package com.ralvelor.s32ds.ext.sirius.semantic.decorator;

import com.ralvelor.s32ds.ext.emf.ecore.semantic.SemanticElementResolver;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;

public class DSemanticDecoratorAdapter implements SemanticElementResolver {

    @Override
    public EObject resolveSemanticElement(final Object unknown) {
        final EObject result;
        // instanceof is false for null, so a null argument also gives null.
        if (unknown instanceof DSemanticDecorator) {
            final DSemanticDecorator decorator = (DSemanticDecorator) unknown;
            result = decorator.getTarget();
        } else {
            result = null;
        }
        return result;
    }
}
