/*
 * A fixed-capacity object pool kept as a stack: released objects are pushed onto an array, and
 * acquire pops the most recently released one.
 */
package pool;

class BoundedPool
implements Pool
{
    private int size;
    private final Object[] items;

    /**
     * A zero or negative maxSize throws IllegalArgumentException.
     */
    BoundedPool(int maxSize)
    {
        if (maxSize > 0) {
            this.items = new Object[maxSize];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    /**
     * Returns false and keeps nothing when the pool is full.
     */
    @Override
    public boolean release(Object instance)
    {
        boolean added;
        int n = this.size;
        Object[] pool = this.items;
        if (n < pool.length) {
            pool[n] = instance;
            this.size = n + 1;
            added = true;
        } else {
            added = false;
        }
        return added;
    }

    /**
     * Clears the popped slot so the pool holds no reference to it; an empty pool returns null.
     */
    @Override
    public Object acquire()
    {
        Object instance;
        int n = this.size;
        if (n > 0) {
            n += -1;
            Object[] pool = this.items;
            instance = pool[n];
            pool[n] = null;
            this.size = n;
        } else {
            instance = null;
        }
        return instance;
    }

    /**
     * count is clamped to the array length, and instances beyond the free capacity are silently
     * dropped.
     */
    @Override
    public void releaseAll(Object[] instances, int count)
    {
        int n;
        if (count > instances.length) {
            count = instances.length;
        }
        for (int i = 0; i < count; ++i) {
            Object instance = instances[i];
            n = this.size;
            Object[] pool = this.items;
            if (n >= pool.length) continue;
            pool[n] = instance;
            this.size = n + 1;
        }
    }
}
