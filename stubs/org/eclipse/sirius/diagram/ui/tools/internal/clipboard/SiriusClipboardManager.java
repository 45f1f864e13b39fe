// Stand-in for Sirius's SiriusClipboardManager (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.tools.internal.clipboard;

import java.util.Collection;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Holds what a Sirius copy put on the clipboard and the editing domain it was copied from.
 */
public class SiriusClipboardManager {

    private static final SiriusClipboardManager INSTANCE = new SiriusClipboardManager();

    private Collection<Object> clipboard;

    private EditingDomain sourceDomain;

    public static SiriusClipboardManager getInstance() {
        return INSTANCE;
    }

    public void setSiriusClipboard(EditingDomain domain) {
        sourceDomain = domain;
        clipboard = domain.getClipboard();
    }
}
