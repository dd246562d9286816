/*
 * Forwards the message to ErrorHelper.fail and returns its result, typed as Void.
 */
package savedstate;

public abstract class Unsupported {
    public static final Void fail(String message) {
        return ErrorHelper.fail(message);
    }
}
