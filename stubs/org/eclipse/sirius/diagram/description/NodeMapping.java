// Stand-in for Sirius's NodeMapping (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.description;

public interface NodeMapping extends DiagramElementMapping {

    String getDomainClass();
}
