// Stand-in for Sirius's SessionCreationOperation (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.business.api.session;

import org.eclipse.core.runtime.CoreException;

public interface SessionCreationOperation {

    void execute() throws CoreException;

    Session getCreatedSession();
}
