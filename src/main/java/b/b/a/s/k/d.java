package b.b.a.s.k;

/**
 * Verifies the state of a pooled object; b_2 records whether the object is back in its pool.
 */
public abstract class d {

    public static final class b_2 extends d {
        public volatile boolean a;
    }
}
