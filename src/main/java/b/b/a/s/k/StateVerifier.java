package b.b.a.s.k;

/**
 * Verifies the state of a pooled object; DefaultStateVerifier records whether the object is back
 * in its pool.
 */
public abstract class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
        public volatile boolean isReleased;
    }
}
