package b.b.a.s.k;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {

    public interface Poolable {
        StateVerifier getVerifier();
    }

    /**
     * Shared resetter that ignores its argument, so one instance serves every element type.
     */
    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * Returns a pool that uses the given factory to create objects and does no resetting.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int maxSize, Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(maxSize);
        // The cast goes through Resetter<?> because Resetter<Object> cannot be cast straight to
        // Resetter<T>; it holds for any T since the resetter never reads the object.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) EMPTY_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    /** Used to create new instances. */
    public interface Factory<T> {
        T create();
    }

    /** Called when objects are released back into the pool. */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Wraps pool: takes from it when it has an object, else builds one with the factory, and resets
     * each object on release.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from pool.acquire() means nothing is available, so a new instance is made.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Mark the object as no longer released
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getVerifier()).isReleased = false;
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            // Mark the object as released
            if (instance instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getVerifier()).isReleased = true;
            }
            // The released flag is set before resetting and before pool.release() stores the object.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
