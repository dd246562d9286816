/*
 * Immutable carrier of a routing key; its subclass LogEvent adds nothing beyond it.
 */
package app.logging;

/**
 * One entry on the dispatch queue; its key names the processor and the writer that take it.
 */
public class LogMessage {
    private final String key;

    public LogMessage(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
