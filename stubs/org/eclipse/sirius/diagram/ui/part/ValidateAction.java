// Stand-in for Sirius's ValidateAction (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.part;

import org.eclipse.gmf.runtime.notation.View;

public class ValidateAction {

    /**
     * Plain: Sirius's validation writes diagnostic markers on the representations file, which the host gives.
     */
    public static void runValidation(View view) {
    }
}
