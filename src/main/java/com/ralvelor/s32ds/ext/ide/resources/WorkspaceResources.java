package com.ralvelor.s32ds.ext.ide.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Static helpers for workspace resources.
 */
public final class WorkspaceResources {

    /**
     * Returns the file handle of the workspace root for the workspace path.
     */
    public static IFile getFile(IPath path) {
        return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
    }
}
