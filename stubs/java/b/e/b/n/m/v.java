// Stand-in for the Realtime Database client's connection manager (stand-in client in stubs/).
package b.e.b.n.m;

public class v {
    public static l a(b.e.b.g app, RepoInfo info, b.e.b.n.f database) {
        return new l(info, database);
    }
}
