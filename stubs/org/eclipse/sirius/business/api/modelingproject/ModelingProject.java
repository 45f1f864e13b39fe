// Stand-in for Sirius's ModelingProject (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.business.api.modelingproject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.ext.base.Option;
import org.eclipse.sirius.ext.base.Options;

/**
 * An open project with the modeling nature, whose main representations file is representations.aird at its root.
 */
public class ModelingProject {

    private static final String NATURE_ID = "org.eclipse.sirius.nature.modelingproject"; //$NON-NLS-1$

    private final IProject project;

    private ModelingProject(IProject project) {
        this.project = project;
    }

    public static Option<ModelingProject> asModelingProject(IProject project) {
        try {
            if (project.isOpen() && project.hasNature(NATURE_ID)) {
                return Options.newSome(new ModelingProject(project));
            }
        } catch (CoreException e) {
            // A nature that cannot be read makes no modeling project.
        }
        return Options.newNone();
    }

    public Option<URI> getMainRepresentationsFileURI(IProgressMonitor monitor) {
        return getMainRepresentationsFileURI(monitor, false, false);
    }

    public Option<URI> getMainRepresentationsFileURI(IProgressMonitor monitor, boolean throwExceptionIfProblem,
            boolean loadOnDemand) {
        return Options.newSome(URI.createPlatformResourceURI(project.getName() + "/representations.aird", true)); //$NON-NLS-1$
    }

    public Session getSession() {
        return SessionManager.INSTANCE.getSession(getMainRepresentationsFileURI(null).get(), null);
    }
}
