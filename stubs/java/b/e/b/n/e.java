// Stand-in for a Realtime Database reference (DatabaseReference) of the stand-in client in stubs/:
// a location in a database; no data is read or written through it here.
package b.e.b.n;

import b.e.b.n.m.j;
import b.e.b.n.m.l;

public class e {
    public final l repo;
    public final j path;

    public e(l repo, j path) {
        this.repo = repo;
        this.path = path;
    }
}
