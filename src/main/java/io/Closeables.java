package io;

import kotlin.jdk7.AutoCloseableKt;

public abstract class Closeables {
    /**
     * Closes the resource. If a cause is given, a failure while closing is added to it as suppressed.
     */
    public static final void closeSafely(AutoCloseable autoCloseable, Throwable cause) {
        if (autoCloseable != null) {
            // With a cause present, a close failure is attached to it instead of thrown, so the
            // original failure stays the one reported.
            if (cause != null) {
                try {
                    AutoCloseableKt.closeFinally(autoCloseable, null);
                    return;
                } catch (Throwable throwable) {
                    cause.addSuppressed(throwable);
                    return;
                }
            }
            // Without a cause, a close failure reaches the caller. A null resource is ignored.
            AutoCloseableKt.closeFinally(autoCloseable, null);
        }
    }
}
