/*
 * Keeps resource encoders in registration order and returns the first whose registered type is the
 * asked type or a supertype of it. Both methods lock the registry, so registration and lookup can
 * run on different threads.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 提供同步锁，保证线程安全
 *
 */
public class EncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList();

    private static final class Entry<T> {
        final ResourceEncoder<T> encoder;
        private final Class<T> type;

        Entry(Class<T> type, ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        boolean handles(Class<?> candidate) {
            return this.type.isAssignableFrom(candidate);
        }
    }

    public synchronized <Z> void register(Class<Z> type, ResourceEncoder<Z> encoder) {
        this.entries.add(new Entry<>(type, encoder));
    }

    /**
     * An earlier, broader registration hides a later, narrower one; null means no entry fits.
     */
    public synchronized <Z> ResourceEncoder<Z> find(Class<Z> type) {
        for (Entry entry : this.entries) {
            if (entry.handles(type)) {
                return entry.encoder;
            }
        }
        return null;
    }
}
