/*
 * Builds object pools over androidx SynchronizedPool that make a fresh object when the pool is
 * empty and reset objects on release. ResetPool joins a backing pool, a factory and a resetter:
 * acquire takes from the pool or else from the factory, and release resets the object and then
 * stores it. Poolable objects also have their recycled flag flipped at each hand-off.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

public abstract class Pools {

    /**
     * Shared resetter for pools whose objects need no cleanup, used by createSimplePool.
     */
    private static final Pools.Resetter NO_OP_RESETTER = new Resetter() {
        @Override
        public void reset(Object item) {
            // no-op
        }
    };

    private static Pool createPool(Pool pool, Pools.ObjectFactory factory) {
        Pools.Resetter resetter = defaultResetter();
        return wrapPool(pool, factory, resetter);
    }

    private static Pool wrapPool(Pool pool, Pools.ObjectFactory factory, Pools.Resetter resetter) {
        return new ResetPool(pool, factory, resetter);
    }

    private static Resetter defaultResetter() {
        return NO_OP_RESETTER;
    }

    public static Pool createSimplePool(int maxPoolSize, Pools.ObjectFactory factory) {
        SynchronizedPool pool = new SynchronizedPool(maxPoolSize);
        return createPool(pool, factory);
    }

    public static Pool createDefaultListPool() {
        return createListPool(20);
    }

    /**
     * Lists are cleared on release, so each acquired list starts empty. At most maxSize released
     * lists are kept, which is 20 for the default pool.
     */
    public static Pool createListPool(int maxSize) {

        Pool pool = new SynchronizedPool(maxSize);

        return wrapPool(pool, new Pools.ObjectFactory() {
            @Override
            public List create() {
                return new ArrayList<>();
            }
        }, new Pools.Resetter() {
            @Override
            public void reset(Object item) {
                this.clearList((List) item);
            }

            public void clearList(List list) {
                list.clear();
            }
        });
    }

    public interface Resetter {

        void reset(Object item);
    }

    public interface Poolable {

        StateVerifier getState();
    }

    public interface ObjectFactory {

        Object create();
    }

    private static final class ResetPool implements Pool {

        private final Pool pool;
        private final Pools.ObjectFactory factory;
        private final Pools.Resetter resetter;

        ResetPool(Pool pool, Pools.ObjectFactory factory, Pools.Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(Object instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().setRecycled(true);
            }

            this.resetter.reset(instance);
            // With a full SynchronizedPool this returns false and the reset object is dropped.
            // Releasing an object already in the pool throws there.
            return this.pool.release(instance);
        }

        @Override
        public Object acquire() {

            // An empty backing pool yields null, so a new object comes from the factory.
            Object instance = pool.acquire();
            if (instance == null) {
                instance = factory.create();
                // Creation is logged only when the FactoryPools tag is enabled at verbose level.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }

            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().setRecycled(false);
            }

            return instance;
        }
    }
}
