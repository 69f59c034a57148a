/*
 * Stand-in for outside code: the Android build's desugar runtime, which no registry serves. Only
 * the member the app calls, written from its callers: it prints the throwable's stack trace.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
