/*
 * Tests the static operations of SiriusCore and the SiriusValidationHandler against real Sirius
 * sessions and diagrams inside a mocked workspace. Each test gets
 * ResourcesPlugin.getWorkspace().getRoot() answered by the shared root mock. modelingProject then
 * fills that root for one project: every path maps to one file of that project, the model sits at
 * a platform:/resource URI of the project, a session is created at its representations.aird, and a
 * mocked selected view lists one diagram per target. Tests that need the workbench, the platform
 * log or validation open their own static mocks inside try blocks.
 */
package com.ralvelor.s32ds.ext.sirius;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.ralvelor.s32ds.ext.sirius.internal.Messages;
import com.ralvelor.s32ds.ext.sirius.internal.handlers.SiriusValidationHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.sirius.business.api.session.DefaultLocalSessionCreationOperation;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.business.api.session.SessionManager;
import org.eclipse.sirius.diagram.DDiagramElement;
import org.eclipse.sirius.diagram.impl.DSemanticDiagramImpl;
import org.eclipse.sirius.diagram.ui.part.ValidateAction;
import org.eclipse.sirius.diagram.ui.tools.api.editor.DDiagramEditor;
import org.eclipse.sirius.ui.business.api.dialect.DialectUIManager;
import org.eclipse.sirius.viewpoint.DRepresentation;
import org.eclipse.sirius.viewpoint.DRepresentationDescriptor;
import org.eclipse.sirius.viewpoint.DView;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.osgi.framework.Bundle;

/**
 * Sessions, representations, diagrams and their validation, in a mocked workspace of modeling projects.
 */
class SiriusCoreTest {

    /**
     * Shared with the workspace mock; modelingProject stubs its getFile for any path, so every
     * workspace path resolves to the same file.
     */
    private final IWorkspaceRoot root = mock(IWorkspaceRoot.class);
    /**
     * A new package per test instance; modelingProject puts it into a resource at
     * platform:/resource/<name>/model.ecore, so EmfResources.getPath of that resource gives, for
     * example, /p4/model.ecore.
     */
    private final EPackage model = EcoreFactory.eINSTANCE.createEPackage();
    private MockedStatic<ResourcesPlugin> workspace;
    private IProject project;
    private IFile file;
    private Session session;
    private Resource aird;

    @BeforeEach
    void openWorkspace() {
        // The static mock is bound to this thread and must be closed after each test, or the next
        // test's mockStatic of ResourcesPlugin fails.
        workspace = mockStatic(ResourcesPlugin.class);
        IWorkspace mocked = mock(IWorkspace.class);
        workspace.when(ResourcesPlugin::getWorkspace).thenReturn(mocked);
        // Completes the chain ResourcesPlugin.getWorkspace().getRoot() that
        // WorkspaceResources.getFile follows.
        when(mocked.getRoot()).thenReturn(root);
    }

    @AfterEach
    void closeWorkspace() {
        workspace.close();
    }

    /**
     * The modeling project of the model, whose every file is one IFile, with an open session of one selected view
     * that lists a diagram for each target.
     */
    private void modelingProject(String name, EObject... targets) throws Exception {
        // Only the name, open state and nature are stubbed; renaming the project in a test is
        // enough to make it lose its session.
        project = mock(IProject.class);
        when(project.getName()).thenReturn(name);
        when(project.isOpen()).thenReturn(true);
        when(project.hasNature("org.eclipse.sirius.nature.modelingproject")).thenReturn(true);
        file = mock(IFile.class);
        when(file.getProject()).thenReturn(project);
        // Any path, whatever project it names, returns this one file, whose project is the stubbed
        // one.
        when(root.getFile(any(IPath.class))).thenReturn(file);
        new ResourceImpl(URI.createPlatformResourceURI(name + "/model.ecore", true)).getContents().add(model);
        URI airdUri = URI.createPlatformResourceURI(name + "/representations.aird", true);
        // A real session is created for the project's representations.aird URI, with a null
        // monitor.
        DefaultLocalSessionCreationOperation creation = new DefaultLocalSessionCreationOperation(airdUri, null);
        creation.execute();
        session = creation.getCreatedSession();
        // A separate resource with the same URI holds the diagrams, so tests can index them
        // through aird.getContents() while the session reaches them through the mocked view's
        // descriptors.
        aird = new ResourceImpl(airdUri);
        List<DRepresentationDescriptor> descriptors = new ArrayList<>();
        for (EObject target : targets) {
            // One diagram per target, in order; a null target yields a diagram without a target.
            DSemanticDiagramImpl diagram = new DSemanticDiagramImpl();
            diagram.setTarget(target);
            aird.getContents().add(diagram);
            DRepresentationDescriptor descriptor = mock(DRepresentationDescriptor.class);
            when(descriptor.getRepresentation()).thenReturn(diagram);
            descriptors.add(descriptor);
        }
        DView view = mock(DView.class);
        when(view.getOwnedRepresentationDescriptors()).thenReturn(descriptors);
        // Adding the view to the real session's selected views makes the descriptors reachable
        // from the session; one test adds the same view a second time.
        session.getSelectedViews().add(view);
    }

    @Test
    void extractsTheSessionOfAProject() throws Exception {
        // With the project's own model path and aird name the existing session comes back. With an
        // unknown project, /other/model and my.aird join to
        // platform:/resource/other/model/my.aird, where a new session is expected to be created
        // and registered with the SessionManager.
        modelingProject("p4", model);
        assertSame(session, SiriusCore.extractSession(project, "/p4/model", "representations.aird", null));
        Session created = SiriusCore.extractSession(mock(IProject.class), "/other/model", "my.aird", null);
        assertNotNull(created);
        assertSame(created, SessionManager.INSTANCE.getSession(URI.createURI("platform:/resource/other/model/my.aird"), null));
    }

    @Test
    void extractsTheRepresentationsOfTheSelectedViewsOnce() throws Exception {
        modelingProject("p5", model, model);
        // The same view is selected twice, yet the representations must equal the aird's two
        // diagrams in order, each once.
        session.getSelectedViews().add(session.getSelectedViews().iterator().next());
        assertEquals(aird.getContents(), List.copyOf(SiriusCore.extractRepresentations(project, null)));
        // An unstubbed project has a null name, and the renamed project matches no session; both
        // give an empty result rather than an error.
        assertTrue(SiriusCore.extractRepresentations(mock(IProject.class), null).isEmpty());
        when(project.getName()).thenReturn("without-session");
        assertTrue(SiriusCore.extractRepresentations(project, null).isEmpty());
    }

    @Test
    void opensTheFirstDiagramWithATarget() throws Exception {
        // Targets null, model, model: the first diagram has no target, so the newest editor is
        // expected to show index 1, the first one targeting the model. The session is closed
        // first, and opening must reopen it.
        modelingProject("p6", null, model, model);
        session.close(null);
        assertTrue(SiriusCore.findAndOpenDiagram(model, null).isOK());
        assertTrue(session.isOpen());
        List<DDiagramEditor> editors = DialectUIManager.INSTANCE.getEditors();
        assertSame(aird.getContents().get(1), editors.get(editors.size() - 1).getRepresentation());
    }

    @Test
    void failsToOpenWithoutRepresentationOrResource() throws Exception {
        // Without targets there is no diagram, so the result is an error with the not-found
        // message and no exception.
        modelingProject("p6e");
        IStatus none = SiriusCore.findAndOpenDiagram(model, null);
        assertEquals(IStatus.ERROR, none.getSeverity());
        assertEquals(Messages.SiriusCore_diagram_not_found, none.getMessage());
        assertNull(none.getException());
        // A new package in no resource fails with an error that carries an exception.
        IStatus failed = SiriusCore.findAndOpenDiagram(EcoreFactory.eINSTANCE.createEPackage(), null);
        assertEquals(IStatus.ERROR, failed.getSeverity());
        assertNotNull(failed.getException());
    }

    @Test
    void reloadsTheDiagramOfAnOpenEditor() throws Exception {
        modelingProject("p7", model);
        // The spy lets the test count the session's close calls; the editor is opened on the spy
        // so that reloading goes through it.
        Session spied = spy(session);
        DDiagramEditor editor = DialectUIManager.INSTANCE.openEditor(spied, (DRepresentation) aird.getContents().get(0), null);
        // PlatformUI is mocked only to supply a workbench whose display is the default SWT
        // display.
        try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class)) {
            IWorkbench workbench = mock(IWorkbench.class);
            ui.when(PlatformUI::getWorkbench).thenReturn(workbench);
            when(workbench.getDisplay()).thenReturn(Display.getDefault());
            // A successful reload leaves the old editor closed while the real session is open
            // again.
            assertTrue(SiriusCore.reloadDiagram(model, null, editor).isOK());
            assertFalse(DialectUIManager.INSTANCE.getEditors().contains(editor));
            assertTrue(session.isOpen());
            DDiagramEditor notOpened = mock(DDiagramEditor.class);
            when(notOpened.getSession()).thenReturn(spied);
            // A null editor and a mocked editor that was never opened both fail with the reload
            // message; the single close verified below shows that they do not close the session.
            for (DDiagramEditor refused : new DDiagramEditor[] { null, notOpened }) {
                IStatus status = SiriusCore.reloadDiagram(model, null, refused);
                assertEquals(IStatus.ERROR, status.getSeverity());
                assertEquals(Messages.SiriusCore_reload_diagram_failed, status.getMessage());
            }
            verify(spied).close(null);
        }
    }

    @Test
    void logsUnderTheBundleWhileItIsResolved() {
        // The bundle's log is reached through Platform.getBundle and Platform.getLog, both mocked
        // here.
        try (MockedStatic<Platform> platform = mockStatic(Platform.class)) {
            Bundle bundle = mock(Bundle.class);
            ILog log = mock(ILog.class);
            platform.when(() -> Platform.getBundle(SiriusCore.BUNDLE_SYMBOLIC_NAME)).thenReturn(bundle);
            platform.when(() -> Platform.getLog(bundle)).thenReturn(log);
            Exception failure = new Exception();
            // A message with an exception becomes one ERROR status under the bundle's symbolic
            // name, carrying both.
            SiriusCore.log("failed", failure);
            ArgumentCaptor<IStatus> logged = ArgumentCaptor.forClass(IStatus.class);
            verify(log).log(logged.capture());
            assertEquals(IStatus.ERROR, logged.getValue().getSeverity());
            assertEquals(SiriusCore.BUNDLE_SYMBOLIC_NAME, logged.getValue().getPlugin());
            assertEquals("failed", logged.getValue().getMessage());
            assertSame(failure, logged.getValue().getException());
            // A null message and a bundle that no longer resolves must both log nothing;
            // verifyNoMoreInteractions checks that only the first call reached the log.
            SiriusCore.log(null);
            platform.when(() -> Platform.getBundle(SiriusCore.BUNDLE_SYMBOLIC_NAME)).thenReturn(null);
            SiriusCore.log("unresolved", failure);
            verifyNoMoreInteractions(log);
        }
    }

    @Test
    void validationHandlerValidatesTheDiagramOfTheSource() throws Exception {
        // Starts the bundle once, which also registers its contributed adapter factories; the
        // source below is a mocked diagram element whose target sits inside the model.
        TestHost.start();
        EClass element = EcoreFactory.eINSTANCE.createEClass();
        model.getEClassifiers().add(element);
        DDiagramElement source = mock(DDiagramElement.class);
        when(source.getTarget()).thenReturn(element);
        modelingProject("p14", model);
        // A GMF diagram whose element is the aird's first Sirius diagram, added to the same
        // resource; runValidation is expected to be given this one.
        Diagram gmf = NotationFactory.eINSTANCE.createDiagram();
        gmf.setElement(aird.getContents().get(0));
        aird.getContents().add(gmf);
        // The marker check answers WARNING on the first call and INFO on the second, so the same
        // handling first fails with the validation message and then succeeds, with validation run
        // once per call.
        when(file.findMaxProblemSeverity("org.eclipse.sirius.diagram.ui.diagnostic", true, IResource.DEPTH_ZERO))
                .thenReturn(IMarker.SEVERITY_WARNING, IMarker.SEVERITY_INFO);
        try (MockedStatic<ValidateAction> validation = mockStatic(ValidateAction.class)) {
            IStatus failed = (IStatus) new SiriusValidationHandler().handleStatus(Status.OK_STATUS, source);
            assertEquals(IStatus.ERROR, failed.getSeverity());
            assertEquals(com.ralvelor.s32ds.ext.sirius.internal.handlers.Messages.validationFailed, failed.getMessage());
            assertTrue(((IStatus) new SiriusValidationHandler().handleStatus(Status.OK_STATUS, source)).isOK());
            validation.verify(() -> ValidateAction.runValidation(gmf), times(2));
        }
    }

    @Test
    void validationHandlerReportsWhatItCannotValidate() throws Exception {
        // The incoming MultiStatus is expected back as the same object, with a not-found child
        // added, for a package that lies in no resource.
        MultiStatus incoming = new MultiStatus("test", 0, "incoming", null);
        assertSame(incoming, new SiriusValidationHandler().handleStatus(incoming, EcoreFactory.eINSTANCE.createEPackage()));
        assertEquals(Messages.SiriusCore_diagram_not_found, incoming.getChildren()[0].getMessage());
        EClass element = EcoreFactory.eINSTANCE.createEClass();
        model.getEClassifiers().add(element);
        // Here the only diagram targets the class rather than the package; handling the package is
        // expected to return a value equal to the integer IStatus.CANCEL, not a status.
        modelingProject("p14c", element);
        assertEquals(IStatus.CANCEL, new SiriusValidationHandler().handleStatus(Status.OK_STATUS, model));
    }
}
