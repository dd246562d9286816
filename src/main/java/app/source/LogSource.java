package app.source;

/**
 * Where a behaviour logger's entries come from; the loggers keep no member of it.
 */
public interface LogSource {
}
