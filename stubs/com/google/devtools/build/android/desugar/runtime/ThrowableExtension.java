// Stand-in for the desugar runtime's ThrowableExtension (a build tool's runtime class, not served by
// the registry), written from the app's calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
