// Stand-in for the Realtime Database instance of the stand-in client in stubs/.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoInfo;

public class FirebaseDatabase {
    /** The database host. */
    public final RepoInfo repoInfo;
    public final FirebaseApp app;
    /** The connection, made on first use. */
    public Repo repo;

    FirebaseDatabase(FirebaseApp app, RepoInfo info) {
        this.app = app;
        this.repoInfo = info;
    }
}
