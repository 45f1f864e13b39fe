// Stand-in for Sirius's Option (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.ext.base;

public interface Option<T> {

    boolean some();

    T get();
}
