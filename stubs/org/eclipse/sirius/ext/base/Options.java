// Stand-in for Sirius's Options (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.ext.base;

public final class Options {

    public static <T> Option<T> newSome(T value) {
        return of(true, value);
    }

    public static <T> Option<T> newNone() {
        return of(false, null);
    }

    private static <T> Option<T> of(boolean some, T value) {
        return new Option<T>() {
            @Override
            public boolean some() {
                return some;
            }

            @Override
            public T get() {
                return value;
            }
        };
    }
}
