/*
 * Handles a status by validating the Sirius diagram tied to the model element behind it. It opens
 * the diagram, finds the workspace modeling project and its session, picks a diagram from the
 * session's selected views whose target has the semantic root's type, runs validation on the UI
 * thread and then reads the markers that validation left. Failures to open are returned or merged
 * into the incoming status, missing pieces end with the cancel constant, and any warning or error
 * marker yields an error status.
 */
package com.ralvelor.s32ds.ext.sirius.internal.handlers;

import com.ralvelor.s32ds.ext.emf.ecore.EmfResources;
import com.ralvelor.s32ds.ext.emf.ecore.semantic.SemanticElements;
import com.ralvelor.s32ds.ext.ide.resources.WorkspaceResources;
import com.ralvelor.s32ds.ext.rcp.statushandlers.RcpStatusHandler;
import com.ralvelor.s32ds.ext.sirius.SiriusCore;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.sirius.business.api.modelingproject.ModelingProject;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.diagram.DSemanticDiagram;
import org.eclipse.sirius.diagram.ui.business.api.view.SiriusGMFHelper;
import org.eclipse.sirius.diagram.ui.part.ValidateAction;
import org.eclipse.sirius.ext.base.Option;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.swt.widgets.Display;

public class SiriusValidationHandler implements RcpStatusHandler {

	@Override
	public Object handleStatus(IStatus status, Object source) throws CoreException {
		EObject semanticRoot = SemanticElements.extractSemanticRoot(source);
		NullProgressMonitor monitor = new NullProgressMonitor();
		IStatus s = SiriusCore.findAndOpenDiagram(semanticRoot, monitor);
		// When the diagram can't be opened, the failure is merged into an incoming MultiStatus so
		// the caller keeps both; otherwise it is returned alone.
		if (!s.isOK()) {
			if (status instanceof MultiStatus) {
				MultiStatus ms = (MultiStatus) status;
				ms.merge(s);
				return ms;
			}
			return s;
		}

		IResource workspaceFile = toWorkspaceFile(semanticRoot);
		if (workspaceFile == null) {
			return IStatus.CANCEL;
		}

		IProject project = workspaceFile.getProject();
		Option<ModelingProject> opionalModelingProject = ModelingProject.asModelingProject(project);
		if (!opionalModelingProject.some()) {
			return IStatus.CANCEL;
		}
		ModelingProject modelingProject = opionalModelingProject.get();

		Session session = modelingProject.getSession();
		// A project without an open session falls back to loading one from its main
		// representations file URI.
		if (session == null) {
			Option<URI> airdUri = modelingProject.getMainRepresentationsFileURI(monitor);
			if (airdUri.some()) {
				session = SessionManager.INSTANCE.getSession(airdUri.get(), monitor);
			}
		}

		if (session == null) {
			return IStatus.CANCEL;
		}

		Collection<DView> selectedViews = session.getSelectedViews();
		if (selectedViews.isEmpty()) {
			return IStatus.CANCEL;
		}

		DSemanticDiagram found = null;
		for (DView view : selectedViews) {
			for (DRepresentationDescriptor dRepresentation : view.getOwnedRepresentationDescriptors()) {
				DRepresentation representation = dRepresentation.getRepresentation();	
				if (!(representation instanceof DSemanticDiagram)) {
					continue;
				}
				DSemanticDiagram semanticDiagram = (DSemanticDiagram) representation;
				EObject target = semanticDiagram.getTarget();
				if (target == null) continue;
				// Matches on EClass rather than identity, so any diagram targeting an object of
				// the same type qualifies.
				if (target.eClass().equals(semanticRoot.eClass())) {
					found = semanticDiagram;
					// The break leaves only the inner loop, so a match in a later selected view
					// replaces one found earlier.
					break;
				}
			}
		}
		if (found == null) {
			return IStatus.CANCEL;
		}

		// Run the validation on the UI thread
		final View diagram = SiriusGMFHelper.getGmfView(found, session);
		// syncExec blocks until validation finishes, so the markers read below already reflect
		// this run.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				ValidateAction.runValidation(diagram);
			}
		});

		// Markers are read on the resource holding the diagram itself, counting Sirius diagnostic
		// subtypes but no child resources.
		IResource airdFile = toWorkspaceFile(found);
		int maxProblemSeverity = airdFile.findMaxProblemSeverity("org.eclipse.sirius.diagram.ui.diagnostic",
				true, IResource.DEPTH_ZERO);
		// findMaxProblemSeverity gives -1 when no such marker exists, and warnings fail validation
		// just as errors do.
		if (maxProblemSeverity >= IMarker.SEVERITY_WARNING) {
			IStatus errorStatus = new Status(IStatus.ERROR, "org.eclipse.sirius.diagram.ui",
					Messages.validationFailed);
			return errorStatus;
		}

		return Status.OK_STATUS;
	}
	
	/**
	 * Returns null when the object is null or its resource has no path.
	 */
	private static IFile toWorkspaceFile(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		IPath path = EmfResources.getPath(eObject.eResource());
		if (path == null) {
			return null;
		}
		return WorkspaceResources.getFile(path);
	}

}
