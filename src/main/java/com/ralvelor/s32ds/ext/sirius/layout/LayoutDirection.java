package com.ralvelor.s32ds.ext.sirius.layout;

/**
 * Direction in which a diagram layout flows, one value per axis.
 */
public enum LayoutDirection {

    /**
     * The layout flow is a horizontal layout.
     */
    LEFT_RIGHT,

    /**
     * The layout flow is a vertical layout.
     */
    TOP_DOWN;
}
