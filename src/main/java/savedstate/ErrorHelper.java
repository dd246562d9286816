/*
 * fail can stand wherever a Void expression is needed, and its message becomes the
 * UnsupportedOperationException's message.
 */
package savedstate;

/**
 * Fails an operation that saved state does not support: it always throws, so its Void result is
 * never returned.
 */
public abstract class ErrorHelper {
    public static final Void fail(String message) {
        throw new UnsupportedOperationException(message);
    }
}
