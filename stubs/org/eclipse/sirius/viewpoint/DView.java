// Stand-in for Sirius's DView (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.viewpoint;

import java.util.List;

public interface DView {

    List<DRepresentationDescriptor> getOwnedRepresentationDescriptors();
}
