// Stand-in for the Realtime Database client's DatabaseException (stand-in client in stubs/).
package b.e.b.n;

public class d extends RuntimeException {
    public d(String message) {
        super(message);
    }
}
