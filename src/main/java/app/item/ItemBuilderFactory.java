/*
 * Creates ItemBuilderImpl instances. In createDefault, a set lowest mask bit replaces the capacity
 * with 8, so mask 1 with capacity 50 gives 8.
 */
package app.item;

public abstract class ItemBuilderFactory {
    public static final ItemBuilder create(int initialCapacity) {
        return new ItemBuilderImpl(initialCapacity);
    }

    public static ItemBuilder createDefault(int initialCapacity, int mask, Object marker) {
        if ((mask & 1) != 0) {
            initialCapacity = 8;
        }

        return create(initialCapacity);
    }
}
