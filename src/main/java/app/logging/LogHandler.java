package app.logging;

/**
 * Receives the behaviour logger's entries; a LogDispatcher also uploads its files.
 */
public interface LogHandler {
}
