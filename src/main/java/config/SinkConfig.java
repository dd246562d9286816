package config;

/**
 * The settings a SinkFactory builds a Sink from; NoopSink's factory reads none of them.
 */
public class SinkConfig {
}
