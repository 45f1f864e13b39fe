package com.ralvelor.s32ds.ext.emf.ecore;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Static helpers for EMF resources in the workspace.
 */
public final class EmfResources {

    /**
     * Returns the workspace path of a resource with a platform:/resource URI, for example /proj/model.ecore for
     * platform:/resource/proj/model.ecore. Null for a null resource or any other URI.
     */
    public static IPath getPath(Resource resource) {
        if (resource == null) {
            return null;
        }
        URI uri = resource.getURI();
        if ((uri == null) || !uri.isPlatformResource()) {
            return null;
        }
        return new Path(uri.toPlatformString(true));
    }
}
