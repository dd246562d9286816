/*
 * Creates an ExpiringFileCache from an Android Context and a cache configuration.
 */
package logcache;

import android.content.Context;

public interface CacheFactory {

    ExpiringFileCache create(Context context, logconfig.CacheConfig cacheConfig);
}
