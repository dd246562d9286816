/*
 * One method turns a SinkConfig and a persistence flag into a Sink.
 */
package sink;

import config.SinkConfig;

public interface SinkFactory {
    Sink createSink(SinkConfig sinkConfig, boolean enablePersistence);
}
