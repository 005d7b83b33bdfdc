// Stand-in for the Realtime Database client's connection to one database (stand-in client in
// stubs/); there is no database server here, so it only records where it points.
package com.google.firebase.database.core;

import com.google.firebase.database.FirebaseDatabase;

public class Repo {
    public final RepoInfo info;
    public final FirebaseDatabase database;

    Repo(RepoInfo info, FirebaseDatabase database) {
        this.info = info;
        this.database = database;
    }
}
