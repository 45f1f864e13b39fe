// Stand-in for Sirius's DefaultLocalSessionCreationOperation (Sirius is not served by Maven Central): only the members
// this bundle calls.
package org.eclipse.sirius.business.api.session;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.sirius.viewpoint.DView;

/**
 * Registers a new open session for the representations file with the {@link SessionManager}.
 */
public class DefaultLocalSessionCreationOperation implements SessionCreationOperation {

    private final URI sessionResourceURI;

    private Session session;

    public DefaultLocalSessionCreationOperation(URI sessionResourceURI, IProgressMonitor monitor) {
        this.sessionResourceURI = sessionResourceURI;
    }

    @Override
    public void execute() {
        session = new LocalSession();
        SessionManager.INSTANCE.add(sessionResourceURI, session);
    }

    @Override
    public Session getCreatedSession() {
        return session;
    }

    private static class LocalSession implements Session {

        private final Collection<DView> selectedViews = new ArrayList<>();

        private boolean open = true;

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void open(IProgressMonitor monitor) {
            open = true;
        }

        @Override
        public void close(IProgressMonitor monitor) {
            open = false;
        }

        @Override
        public Collection<DView> getSelectedViews() {
            return selectedViews;
        }
    }
}
