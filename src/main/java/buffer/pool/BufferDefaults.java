/*
 * Shares one ByteBufferPool, created at class load and returned by every getDefaults call.
 */
package buffer.pool;

import io.ktor.utils.io.pool.ByteBufferPool;

public abstract class BufferDefaults {
    private static final ByteBufferPool defaults = new ByteBufferPool();

    public static final ByteBufferPool getDefaults() {
        return defaults;
    }
}
