package b.b.a.s.k;

import android.util.Log;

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
    public static <T extends d> a.h.i.c<T> a(int maxSize, b_2<T> factory) {
        a.h.i.c<T> pool = new a.h.i.e<>(maxSize);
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
    public static final class c<T> implements a.h.i.c<T> {
        public final a.h.i.c<T> c;
        public final b_2<T> a;
        public final e<T> b_4;

        public c(a.h.i.c<T> pool, b_2<T> factory, e<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b_4 = resetter;
        }

        @Override
        public T b() {
            T result = c.b();
            // A null from c.b() means nothing is available, so a new instance is made.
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
        public boolean a(T instance) {
            // Mark the object as released
            if (instance instanceof d) {
                ((b.b.a.s.k.d.b_2) ((d) instance).g()).a = true;
            }
            // The released flag is set before resetting and before c.a stores the object.
            b_4.a(instance);
            return c.a(instance);
        }
    }
}
