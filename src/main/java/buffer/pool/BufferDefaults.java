package buffer.pool;

import pooling.BufferPool;

public abstract class BufferDefaults {
    /**
     * One pool built at class load and shared by every caller.
     */
    private static final BufferPool defaults = new BufferPool(0, 0, 3, null);

    public static final BufferPool getDefaults() {
        return defaults;
    }
}
