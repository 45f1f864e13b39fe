package com.ralvelor.s32ds.ext.rcp.statushandlers;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Handles a status reported for a source object, as the caller's status handling asks.
 */
public interface RcpStatusHandler {

    /**
     * @param status
     *            the reported status.
     * @param source
     *            the object the status is reported for.
     * @return the result of the handling.
     */
    Object handleStatus(IStatus status, Object source) throws CoreException;
}
