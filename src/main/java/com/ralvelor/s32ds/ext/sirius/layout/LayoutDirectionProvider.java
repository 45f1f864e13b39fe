package com.ralvelor.s32ds.ext.sirius.layout;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

/**
 * Pairs a check with a lookup: getLayoutDirection is meant for an edit part only after provides
 * returned true for that same edit part.
 */
public interface LayoutDirectionProvider {

    /**
     * Tells whether the specified {@link IGraphicalEditPart graphical edit-part} contains layout direction information.
     * 
     * @param editPart
     *            The {@link IGraphicalEditPart}.
     * @return True if the {@link IGraphicalEditPart} contains information about its {@link LayoutDirection}, else false.
     */
    boolean provides(IGraphicalEditPart editPart);

    /**
     * Retrieves the {@link LayoutDirection layout direction} for the specified {@link IGraphicalEditPart}.
     * 
     * @param editPart
     *            The {@link IGraphicalEditPart}.
     * @return A {@link LayoutDirection layout direction}.
     */
    LayoutDirection getLayoutDirection(IGraphicalEditPart editPart);
}
