// Stand-in for Sirius's DSemanticDiagram implementation (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.impl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.sirius.diagram.DSemanticDiagram;

/**
 * A diagram as Sirius loads it from a representations file, which the host puts into that file's resource.
 */
public class DSemanticDiagramImpl extends MinimalEObjectImpl.Container implements DSemanticDiagram {

    private EObject target;

    @Override
    public EObject getTarget() {
        return target;
    }

    public void setTarget(EObject target) {
        this.target = target;
    }
}
