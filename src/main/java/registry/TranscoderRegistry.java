/*
 * Keeps transcoders in registration order and returns the first whose registered source class is
 * the asked class or a supertype of it. Both methods lock the registry, so registration and lookup
 * can run on different threads.
 */
package registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 提供同步锁，保证线程安全
 *
 */
public class TranscoderRegistry {
    private final List<Entry<?>> transcoders = new ArrayList();

    private static final class Entry<Z> {
        private final Class<Z> fromClass;
        final ResourceTranscoder transcoder;

        Entry(Class<Z> fromClass, ResourceTranscoder transcoder) {
            this.fromClass = fromClass;
            this.transcoder = transcoder;
        }

        boolean handles(Class<?> candidate) {
            return this.fromClass.isAssignableFrom(candidate);
        }
    }

    public synchronized <Z> void register(Class<Z> fromClass, ResourceTranscoder transcoder) {
        this.transcoders.add(new Entry<>(fromClass, transcoder));
    }

    /**
     * An earlier, broader registration hides a later, narrower one; null means no entry fits.
     */
    public synchronized ResourceTranscoder find(Class<?> fromClass) {
        int size = this.transcoders.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = this.transcoders.get(i);
            if (entry.handles(fromClass)) {
                return entry.transcoder;
            }
        }
        return null;
    }
}
