// Stand-in for Sirius's DRepresentationDescriptor (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.viewpoint;

public interface DRepresentationDescriptor {

    DRepresentation getRepresentation();
}
