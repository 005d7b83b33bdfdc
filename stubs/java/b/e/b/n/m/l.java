// Stand-in for the Realtime Database client's connection to one database (stand-in client in
// stubs/); there is no database server here, so it only records where it points.
package b.e.b.n.m;

public class l {
    public final RepoInfo info;
    public final b.e.b.n.f database;

    l(RepoInfo info, b.e.b.n.f database) {
        this.info = info;
        this.database = database;
    }
}
