// Stand-in for the Firebase app's options (part of the stand-in client in stubs/): read from the
// app's string resources "firebase_database_url" and "project_id", null where one is missing.
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {
    public String databaseUrl;
    public String projectId;

    FirebaseOptions(Context context) {
        databaseUrl = read(context, "firebase_database_url");
        projectId = read(context, "project_id");
    }

    private static String read(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
