// Stand-in for Sirius's Style (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.viewpoint;

public interface Style {
}
