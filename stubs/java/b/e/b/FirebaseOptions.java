// Stand-in for the Firebase app's options (part of the stand-in client in stubs/): read from the
// app's string resources "firebase_database_url" and "project_id", null where one is missing.
package b.e.b;

import android.content.Context;

public class FirebaseOptions {
    /** The database URL. */
    public String c;
    /** The project id. */
    public String g;

    FirebaseOptions(Context context) {
        c = read(context, "firebase_database_url");
        g = read(context, "project_id");
    }

    private static String read(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
