/*
 * Holds resource decoders grouped into named buckets and answers which decoders, or which output
 * classes, fit a data class and a wanted resource class. Buckets are searched in the order kept in
 * keys, and entries within a bucket in registration order, so both orders decide the order of the
 * results. setBucketPriority reorders buckets without dropping any, and every public method locks
 * the registry.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 提供同步锁，保证线程安全
 *
 */
public class DecoderRegistry {
    /**
     * Bucket search order; it can name buckets that have no entries yet, so the lookups skip names
     * with no list.
     */
    private final List<String> keys = new ArrayList();
    private final Map<String, List<RegistryEntry<?, ?>>> buckets = new HashMap();

    private static class RegistryEntry<T, R> {
        final ResourceDecoder<T, R> decoder;
        private final Class<T> dataClass;
        final Class<R> resourceClass;

        public RegistryEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        /**
         * Matches when the entry accepts the given data class or a supertype of it, and the
         * entry's output is the wanted resource class or a subtype of it.
         */
        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }

    /**
     * Adds the name to the end of the search order the first time it is seen, and creates its
     * list.
     */
    private synchronized List<RegistryEntry<?, ?>> bucketFor(String bucket) {
        List<RegistryEntry<?, ?>> list;
        if (!this.keys.contains(bucket)) {
            this.keys.add(bucket);
        }
        list = this.buckets.get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            this.buckets.put(bucket, list);
        }
        return list;
    }

    public synchronized <T, R> void register(String bucket, ResourceDecoder<T, R> decoder, Class<T> dataClass, Class<R> resourceClass) {
        bucketFor(bucket).add(new RegistryEntry<>(dataClass, resourceClass, decoder));
    }

    public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(Class<T> dataClass, Class<R> resourceClass) {
        ArrayList decoders;
        decoders = new ArrayList();
        // A decoder registered in several matching entries appears once per entry.
        for (String bucket : this.keys) {
            List<RegistryEntry<?, ?>> list = this.buckets.get(bucket);
            if (list != null) {
                for (RegistryEntry<?, ?> registryEntry : list) {
                    if (registryEntry.matches(dataClass, resourceClass)) {
                        decoders.add(registryEntry.decoder);
                    }
                }
            }
        }
        return decoders;
    }

    public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> dataClass, Class<R> resourceClass) {
        ArrayList resourceClasses;
        resourceClasses = new ArrayList();
        for (String bucket : this.keys) {
            List<RegistryEntry<?, ?>> list = this.buckets.get(bucket);
            if (list != null) {
                for (RegistryEntry<?, ?> registryEntry : list) {
                    if (registryEntry.matches(dataClass, resourceClass)) {
                        Class<?> entryResourceClass = registryEntry.resourceClass;
                        // Each output class is listed once, at its first match.
                        if (!resourceClasses.contains(entryResourceClass)) {
                            resourceClasses.add(entryResourceClass);
                        }
                    }
                }
            }
        }
        return resourceClasses;
    }

    /**
     * The given names come first in their given order, then the earlier buckets not named, in
     * their earlier order: keys [A, B, C] with list [C, X] becomes [C, X, A, B].
     */
    public synchronized void setBucketPriority(List<String> list) {
        ArrayList previous = new ArrayList(this.keys);
        this.keys.clear();
        for (String bucket : list) {
            this.keys.add(bucket);
        }
        int size = previous.size();
        for (int i = 0; i < size; i++) {
            String bucket = (String) previous.get(i);
            if (!list.contains(bucket)) {
                this.keys.add(bucket);
            }
        }
    }
}
