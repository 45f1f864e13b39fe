// Stand-in for Sirius's Session (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.business.api.session;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sirius.viewpoint.DView;

public interface Session {

    boolean isOpen();

    void open(IProgressMonitor monitor);

    void close(IProgressMonitor monitor);

    /**
     * A live collection: the host adds the views that are selected.
     */
    Collection<DView> getSelectedViews();
}
