/*
 * Caches lists of classes by a triple of classes, with map access locked on the map. get reuses
 * one key between calls, and put always stores a new key, so a stored key is never changed later.
 */
package registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

/**
 *
 * 提供同步锁，保证线程安全
 *
 */
public class ResourceCache {
    private final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    public List<Class<?>> get(Class<?> first, Class<?> second, Class<?> third) {
        List<Class<?>> list;
        // Take the shared key out so no other thread changes it during the lookup; if it is
        // already taken, build a new one. A null result means nothing is stored.
        MultiClassKey multiClassKey = this.keyRef.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey(first, second, third);
        } else {
            multiClassKey.set(first, second, third);
        }
        synchronized (this.cache) {
            list = (List) this.cache.get(multiClassKey);
        }
        this.keyRef.set(multiClassKey);
        return list;
    }

    public void put(Class<?> first, Class<?> second, Class<?> third, List<Class<?>> list) {
        synchronized (this.cache) {
            this.cache.put(new MultiClassKey(first, second, third), list);
        }
    }
}
