/*
 * Default CacheFactory that returns a new LogFileCache on each call and passes both arguments
 * straight through.
 */
package logcache;

import android.content.Context;

public class DefaultCacheFactory implements CacheFactory {

    @Override
    public ExpiringFileCache create(Context context, logconfig.CacheConfig cacheConfig) {
        return new LogFileCache(context, cacheConfig);
    }
}
