/*
 * Sink factory that ignores its config and persistence flag and hands every caller the same shared
 * NoopSink instance.
 */
package sink;

import config.SinkConfig;

public class NoopSink implements Sink {
    static final NoopSink INSTANCE = new NoopSink();
    private static final SinkFactory FACTORY = new Factory();

    public static SinkFactory getFactory() {
        return FACTORY;
    }

    public static class Factory implements SinkFactory {
        @Override
        public Sink createSink(SinkConfig sinkConfig, boolean enablePersistence) {
            return NoopSink.INSTANCE;
        }
    }
}
