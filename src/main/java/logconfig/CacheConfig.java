package logconfig;

/**
 * The settings a CacheFactory builds a cache from; the caches read none of them yet.
 */
public class CacheConfig {
}
