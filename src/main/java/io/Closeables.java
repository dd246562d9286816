package io;

import exceptions.Throwables;

import closing.Closer;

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
                    Closer.close(autoCloseable);
                    return;
                } catch (Throwable throwable) {
                    Throwables.addSuppressed(cause, throwable);
                    return;
                }
            }
            // Without a cause, a close failure reaches the caller. A null resource is ignored.
            Closer.close(autoCloseable);
        }
    }
}
