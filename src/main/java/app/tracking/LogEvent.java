/*
 * Adds no state; it only marks a LogMessage as a behaviour event.
 */
package app.tracking;

import app.logging.LogMessage;

/**
 * A behaviour event on the dispatch queue, which a LogProcessor turns into a line of the log.
 */
public class LogEvent extends LogMessage {
    public LogEvent(String key) {
        super(key);
    }
}
