/*
 * A process-wide singleton holding one mutable LogHandler, which is null until setHandler is
 * called; each later call replaces the handler for every caller.
 */
package app.tracking;

import app.logging.LogHandler;

/**
 * Holds the handler that the behaviour logger asks to upload its files.
 */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private LogHandler handler;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public LogHandler getHandler() {
        return handler;
    }

    public void setHandler(LogHandler handler) {
        this.handler = handler;
    }
}
