// Stand-in for Sirius's DialectUIManager (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.ui.business.api.dialect;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sirius.business.api.session.Session;
import org.eclipse.sirius.diagram.ui.tools.api.editor.DDiagramEditor;
import org.eclipse.sirius.viewpoint.DRepresentation;

/**
 * Opens and closes the editors of representations; the editors that it opened stay listed until closed.
 */
public class DialectUIManager {

    public static final DialectUIManager INSTANCE = new DialectUIManager();

    private final List<DDiagramEditor> editors = new ArrayList<>();

    public DDiagramEditor openEditor(Session session, DRepresentation representation, IProgressMonitor monitor) {
        DDiagramEditor editor = new DDiagramEditor() {
            @Override
            public Session getSession() {
                return session;
            }

            @Override
            public DRepresentation getRepresentation() {
                return representation;
            }
        };
        editors.add(editor);
        return editor;
    }

    public boolean closeEditor(DDiagramEditor editor, boolean save) {
        return editors.remove(editor);
    }

    public List<DDiagramEditor> getEditors() {
        return editors;
    }
}
