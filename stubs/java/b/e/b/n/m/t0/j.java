// Stand-in for the Realtime Database client's URL parsing (stand-in client in stubs/).
package b.e.b.n.m.t0;

import android.net.Uri;

import b.e.b.n.d;
import b.e.b.n.m.RepoInfo;

public class j {
    /** Splits a database URL into its host and the path after it. */
    public static f c(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (uri.getHost() == null || !("https".equals(scheme) || "http".equals(scheme))) {
            throw new d("Invalid Firebase Database url specified: " + url);
        }
        String host = uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
        String path = uri.getPath() == null ? "" : uri.getPath();
        return new f(new RepoInfo("https".equals(scheme), host), new b.e.b.n.m.j(path));
    }
}
