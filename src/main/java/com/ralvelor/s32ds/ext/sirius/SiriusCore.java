/*
 * Static helpers that connect a workspace project to Sirius: getting or creating a session for its
 * representations file, gathering the representations of a modeling project's selected views,
 * opening one of them in an editor, and reloading an open diagram editor. Reloading closes the
 * editor and its session, then reuses the open path, which in turn relies on
 * extractRepresentations and the shared SessionManager. Failures come back as ERROR IStatus values
 * tied to this bundle, except in extractSession, which lets CoreException reach the caller.
 */
package com.ralvelor.s32ds.ext.sirius;

import com.ralvelor.s32ds.ext.emf.ecore.EmfResources;
import com.ralvelor.s32ds.ext.ide.resources.WorkspaceResources;
import com.ralvelor.s32ds.ext.sirius.internal.Messages;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.sirius.business.api.modelingproject.ModelingProject;
import org.eclipse.sirius.business.api.session.DefaultLocalSessionCreationOperation;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionCreationOperation;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.diagram.ui.tools.api.editor.DDiagramEditor;
import org.eclipse.sirius.ext.base.Option;
import org.eclipse.sirius.ui.business.api.dialect.DialectUIManager;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DSemanticDecorator;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class SiriusCore {

  public static final String BUNDLE_SYMBOLIC_NAME = "com.ralvelor.s32ds.ext.sirius"; //$NON-NLS-1$

  public static final String MODELING_NATURA = "org.eclipse.sirius.nature.modelingproject";

  /**
   * For a modeling project its own session is returned and the path arguments are ignored;
   * otherwise a new local session is created over modelPath/representationsName, e.g.
   * "/demo/model" and "x.aird" give platform:/resource/demo/model/x.aird with segments encoded.
   */
  public static Session extractSession(IProject project, String modelPath,
      String representationsName, IProgressMonitor monitor) throws CoreException {
    Option<ModelingProject> modelingProject = ModelingProject.asModelingProject(project);
    Session session;
    if (modelingProject.some()) {
      session = modelingProject.get().getSession();
    } else {
      // Create a new local session over the representations resource.
      SessionCreationOperation sessionCreationOperation =
          new DefaultLocalSessionCreationOperation(
              URI.createPlatformResourceURI(modelPath + '/' + representationsName, true), monitor);
      try {
        sessionCreationOperation.execute();
        session = sessionCreationOperation.getCreatedSession();
      } catch (CoreException e) {
        // Rethrow exception.
        throw e;
      }
    }
    return session;
  }

  /**
   * Wraps the message and cause in an ERROR status attributed to this bundle.
   */
  public static void log(String message, Throwable exception) {
    IStatus status =
        new Status(IStatus.ERROR, BUNDLE_SYMBOLIC_NAME, message, exception);
    log(status);
  }

  public static void log(IStatus status) {
    if (status == null) {
      return;
    }
    // When this bundle is not installed the status is dropped without any output.
    Bundle bundle = Platform.getBundle(BUNDLE_SYMBOLIC_NAME);
    if (bundle != null) {
      ILog log = Platform.getLog(bundle);
      log.log(status);
    }
  }

  /**
   * Collects the representation of every descriptor in the session's selected views, in view
   * order, with duplicates collapsed by the LinkedHashSet. Returns an empty immutable set when the
   * project is not a modeling project, has no main representations file, has no session for it, or
   * has no selected view.
   */
  public static Set<DRepresentation> extractRepresentations(IProject project,
      IProgressMonitor monitor) {
    Option<ModelingProject> opionalModelingProject = ModelingProject.asModelingProject(project);
    if (opionalModelingProject.some()) {
      ModelingProject modelingProject = opionalModelingProject.get();
      Option<URI> mainSessionFileURI =
          modelingProject.getMainRepresentationsFileURI(SubMonitor.convert(monitor, 1), false,
              false);
      if (mainSessionFileURI.some()) {
        final URI uri = mainSessionFileURI.get();
        final Session session =
            SessionManager.INSTANCE.getSession(uri, SubMonitor.convert(monitor, 10));
        if (session != null && !session.getSelectedViews().isEmpty()) {
          Set<DRepresentation> representationsToOpen = new LinkedHashSet<>();
          for (DView view : session.getSelectedViews()) {
            for (DRepresentationDescriptor dRepresentation : view
                .getOwnedRepresentationDescriptors()) {
              representationsToOpen.add(dRepresentation.getRepresentation());
            }
          }
          return representationsToOpen;
        }
      }
    }
    return Collections.emptySet();
  }

  /**
   * The model only selects the project. The first representation of that project that has a
   * semantic target and lives in a resource is opened, and its session is opened first if needed.
   */
  public static IStatus findAndOpenDiagram(EObject model,
      IProgressMonitor monitor) {
    try {
      IFile file = WorkspaceResources.getFile(EmfResources.getPath(model.eResource()));
      IProject project = file.getProject();

      final Set<DRepresentation> setRepr = SiriusCore.extractRepresentations(project, monitor);

      for (final DRepresentation representation : setRepr) {
        if (representation instanceof DSemanticDecorator) {
          DSemanticDecorator dSemDecorator = (DSemanticDecorator) representation;
          EObject target = dSemDecorator.getTarget();
          if (target != null) {
            final Resource eResource = representation.eResource();
            if (eResource != null) {
              final URI uri = eResource.getURI();
              final Session session = SessionManager.INSTANCE.getSession(uri, monitor);
              if (!session.isOpen()) {
                session.open(monitor);
              }
              DialectUIManager.INSTANCE.openEditor(session, representation, monitor);
              return Status.OK_STATUS;
            }
          }
        }
      }
    } catch (Exception ex)
    {
      // Any exception on the way, for example from a null resource or session, becomes an ERROR
      // status that carries the cause.
      return new Status(IStatus.ERROR, BUNDLE_SYMBOLIC_NAME,
          Messages.SiriusCore_diagram_not_found, ex);
    }

    // Reached when no representation qualifies, including when extractRepresentations returns an
    // empty set.
    return new Status(IStatus.ERROR, BUNDLE_SYMBOLIC_NAME, Messages.SiriusCore_diagram_not_found);
  }

  /**
   * Closes the editor without saving. Only when that succeeds does it drain UI events, close the
   * session and drain again, so the close has settled before findAndOpenDiagram opens a fresh
   * session. A null editor, an editor without a session, or a refused close all give the
   * reload-failed status.
   */
  public static IStatus reloadDiagram(EObject model, IProgressMonitor monitor,
      DDiagramEditor editor) {
    if (editor != null) {
      final Session session = editor.getSession();
      if (session != null) {
        if (DialectUIManager.INSTANCE.closeEditor(editor, false)) {
          synchronizeWithUI();

          session.close(monitor);

          synchronizeWithUI();

          return findAndOpenDiagram(model, monitor);
        }
      }
    }

    return new Status(IStatus.ERROR, BUNDLE_SYMBOLIC_NAME,
        Messages.SiriusCore_reload_diagram_failed);
  }

  /**
   * readAndDispatch returns true while more events are queued, so the empty loop runs until the
   * queue is empty. SWT allows this only on the display's UI thread.
   */
  private static void synchronizeWithUI() {
    while (PlatformUI.getWorkbench().getDisplay().readAndDispatch()) {
      // before we can close sessions, we should clear present events in the UI loop
    }
  }

}
