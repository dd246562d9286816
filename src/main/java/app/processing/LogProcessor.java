/*
 * A processor gets its dispatcher injected through setDispatcher, then maps each LogEvent to a
 * ProcessResult.
 */
package app.processing;

import app.logging.LogDispatcher;
import app.tracking.LogEvent;

/**
 * Turns a behaviour event into the text that the writer for its key appends to the log.
 */
public interface LogProcessor {
    void setDispatcher(LogDispatcher dispatcher);

    ProcessResult process(LogEvent event);
}
