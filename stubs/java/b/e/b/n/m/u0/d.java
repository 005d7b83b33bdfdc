// Stand-in for the Realtime Database client's query parameters (stand-in client in stubs/).
package b.e.b.n.m.u0;

public class d {
    /** No ordering and no limits. */
    public static final d a_5 = new d();
}
