/*
 * Caches load paths by the triple of data, resource and transcode class. A put with a null path
 * stores a shared empty sentinel instead, so a cached "no path" can be told apart from a miss: get
 * returns null only on a miss, and isEmptyPath spots the sentinel. Map access is locked on the
 * map, and one lookup key is reused between calls.
 */
package registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 *
 * 提供同步锁，保证线程安全
 *
 */
public class LoadPathCache {
    /**
     * The sentinel stored for "no path"; its decode path has no decoders.
     */
    private static final LoadPath EMPTY_PATH = new LoadPath(Object.class, Object.class, Object.class,
            Collections.singletonList(
                    new DecodePath(
                            Object.class, Object.class, Object.class, Collections.emptyList(),
                            new UnitTranscoder(),
                            null)),
            null);
    private final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    private MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Taking the key out of the holder keeps two threads from changing the same key; a thread
        // that finds the holder empty builds its own, and get puts one back after the lookup.
        MultiClassKey key = this.keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public LoadPath get(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        LoadPath loadPath;
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (this.cache) {
            loadPath = (LoadPath) this.cache.get(key);
        }
        this.keyRef.set(key);
        return loadPath;
    }

    public boolean isEmptyPath(LoadPath loadPath) {
        return EMPTY_PATH.equals(loadPath);
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath loadPath) {
        synchronized (this.cache) {
            androidx.collection.ArrayMap map = this.cache;
            // A new key on every put, because the reused lookup key is changed by later calls and
            // must never sit in the map.
            MultiClassKey multiClassKey = new MultiClassKey(dataClass, resourceClass, transcodeClass);
            if (loadPath == null) {
                loadPath = EMPTY_PATH;
            }
            map.put(multiClassKey, loadPath);
        }
    }
}
