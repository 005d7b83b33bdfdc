// Stand-in for the Realtime Database client's parsed URL (stand-in client in stubs/).
package b.e.b.n.m.t0;

import b.e.b.n.m.RepoInfo;
import b.e.b.n.m.j;

public class f {
    public final RepoInfo a;
    public final j b;

    f(RepoInfo host, j path) {
        this.a = host;
        this.b = path;
    }
}
