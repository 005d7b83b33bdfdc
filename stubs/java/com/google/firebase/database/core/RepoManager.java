// Stand-in for the Realtime Database client's connection manager (stand-in client in stubs/).
package com.google.firebase.database.core;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

public class RepoManager {
    public static Repo getRepo(FirebaseApp app, RepoInfo info, FirebaseDatabase database) {
        return new Repo(info, database);
    }
}
