// Stand-in for the Realtime Database instance (FirebaseDatabase) of the stand-in client in stubs/.
package b.e.b.n;

import b.e.b.n.m.RepoInfo;
import b.e.b.n.m.l;

public class f {
    /** The database host. */
    public final RepoInfo a;
    /** The app it belongs to. */
    public final b.e.b.g b;
    /** The connection, made on first use. */
    public l c;

    f(b.e.b.g app, RepoInfo info) {
        this.b = app;
        this.a = info;
    }
}
