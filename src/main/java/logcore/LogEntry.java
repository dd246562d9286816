/*
 * Immutable holder of one type string, fixed at construction.
 */
package logcore;

/**
 * A log entry of a given type, such as "behavior".
 */
public class LogEntry {
    private final String type;

    public LogEntry(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
