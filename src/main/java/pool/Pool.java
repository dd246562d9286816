/*
 * Package-private contract: take an instance, return one, or return the first count entries of an
 * array.
 */
package pool;

/**
 * A pool of reusable objects, as BoundedPool implements it.
 */
interface Pool
{
    Object acquire();

    boolean release(Object instance);

    void releaseAll(Object[] instances, int count);
}
