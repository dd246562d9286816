/*
 * Reports an empty version string on every call.
 */
package logcore;

/**
 * The logger LogManager returns until logging is enabled; it has no version.
 */
public class FallbackLogger implements Logger {
    @Override
    public String getVersion() {
        return "";
    }
}
