// Stand-in for the Firebase app client, which is not served: only the members that MainActivity
// calls. The default app starts on first use from the app's own string resources, as the
// google-services values would give them.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.database.FirebaseDatabaseComponent;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final FirebaseOptions options;
    public final ComponentContainer components = new ComponentContainer();

    private FirebaseApp(Context context) {
        options = new FirebaseOptions(context);
        components.put(FirebaseDatabaseComponent.class, new FirebaseDatabaseComponent(this));
    }

    /** The default app, set up from the running application when it is first asked for. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(ActivityThread.currentApplication());
        }
        return defaultApp;
    }

    /** Checks that the app is still in use; nothing deletes this one. */
    public void checkNotDeleted() {
    }
}
