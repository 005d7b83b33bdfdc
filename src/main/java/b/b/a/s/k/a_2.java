package b.b.a.s.k;

import android.util.Log;

import androidx.core.util.Pools;

public final class a_2 {

    public interface d {
        b.b.a.s.k.d g();
    }

    /**
     * Shared resetter that ignores its argument, so one instance serves every element type.
     */
    public static final e<Object> a =
            new e<Object>() {
                @Override
                public void a(Object object) {
                    // Do nothing.
                }
            };

    /**
     * Returns a pool that uses the given factory to create objects and does no resetting.
     */
    @SuppressWarnings("unchecked")
    public static <T extends d> Pools.Pool<T> a(int maxSize, b_2<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(maxSize);
        // The cast goes through e<?> because e<Object> cannot be cast straight to e<T>; it holds
        // for any T since the resetter never reads the object.
        e<T> resetter = (e<T>) (e<?>) a;
        return new c<>(pool, factory, resetter);
    }

    /** Used to create new instances. */
    public interface b_2<T> {
        T a();
    }

    /** Called when objects are released back into the pool. */
    public interface e<T> {
        void a(T object);
    }

    /**
     * Wraps c: takes from it when it has an object, else builds one with the factory, and resets
     * each object on release.
     */
    public static final class c<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> c;
        public final b_2<T> a;
        public final e<T> b_4;

        public c(Pools.Pool<T> pool, b_2<T> factory, e<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b_4 = resetter;
        }

        @Override
        public T acquire() {
            T result = c.acquire();
            // A null from c.acquire() means nothing is available, so a new instance is made.
            if (result == null) {
                result = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Mark the object as no longer released
            if (result instanceof d) {
                ((b.b.a.s.k.d.b_2) ((d) result).g()).a = false;
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            // Mark the object as released
            if (instance instanceof d) {
                ((b.b.a.s.k.d.b_2) ((d) instance).g()).a = true;
            }
            // The released flag is set before resetting and before c.release() stores the object.
            b_4.a(instance);
            return c.release(instance);
        }
    }
}
