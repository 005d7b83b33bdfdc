// Stand-in for the Realtime Database component of an app (stand-in client in stubs/): one
// database instance per database host.
package b.e.b.n;

import b.e.b.n.m.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class g {
    private final b.e.b.g app;
    private final Map<String, f> instances = new HashMap<>();

    public g(b.e.b.g app) {
        this.app = app;
    }

    public synchronized f a(RepoInfo info) {
        f database = instances.get(info.toString());
        if (database == null) {
            database = new f(app, info);
            instances.put(info.toString(), database);
        }
        return database;
    }
}
