// Stand-in for Sirius's DNode (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram;

public interface DNode extends DDiagramElement {
}
