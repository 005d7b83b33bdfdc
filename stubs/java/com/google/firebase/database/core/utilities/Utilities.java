// Stand-in for the Realtime Database client's URL parsing (stand-in client in stubs/).
package com.google.firebase.database.core.utilities;

import android.net.Uri;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

public class Utilities {
    /** Splits a database URL into its host and the path after it. */
    public static ParsedUrl parseUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (uri.getHost() == null || !("https".equals(scheme) || "http".equals(scheme))) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        String host = uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
        String path = uri.getPath() == null ? "" : uri.getPath();
        return new ParsedUrl(new RepoInfo("https".equals(scheme), host), new Path(path));
    }
}
