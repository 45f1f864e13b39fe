// Stand-in for Sirius's Viewpoint (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.viewpoint.description;

public interface Viewpoint {

    String getName();
}
