package sink;

/**
 * Where entries are written; NoopSink writes none.
 */
public interface Sink {
}
