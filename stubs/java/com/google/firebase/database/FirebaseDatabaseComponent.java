// Stand-in for the Realtime Database component of an app (stand-in client in stubs/): one
// database instance per database host.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabaseComponent {
    private final FirebaseApp app;
    private final Map<String, FirebaseDatabase> instances = new HashMap<>();

    public FirebaseDatabaseComponent(FirebaseApp app) {
        this.app = app;
    }

    public synchronized FirebaseDatabase get(RepoInfo info) {
        FirebaseDatabase database = instances.get(info.toString());
        if (database == null) {
            database = new FirebaseDatabase(app, info);
            instances.put(info.toString(), database);
        }
        return database;
    }
}
