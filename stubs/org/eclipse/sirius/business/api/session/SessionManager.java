// Stand-in for Sirius's SessionManager (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.business.api.session;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;

/**
 * The sessions registered by their representations file. A closed session stays registered and can be opened again.
 */
public class SessionManager {

    public static final SessionManager INSTANCE = new SessionManager();

    private final Map<URI, Session> sessions = new HashMap<>();

    public Session getSession(URI sessionResourceURI, IProgressMonitor monitor) {
        return sessions.get(sessionResourceURI);
    }

    void add(URI sessionResourceURI, Session session) {
        sessions.put(sessionResourceURI, session);
    }
}
