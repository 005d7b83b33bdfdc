// Stand-in for the Firebase app client (FirebaseApp), which is not served: only the members that
// MainActivity calls. The default app starts on first use from the app's own string resources, as
// the google-services values would give them.
package b.e.b;

import android.app.ActivityThread;
import android.content.Context;

public class g {
    private static g defaultApp;

    public final FirebaseOptions f_3;
    public final ComponentContainer g_2 = new ComponentContainer();

    private g(Context context) {
        f_3 = new FirebaseOptions(context);
        g_2.put(b.e.b.n.g.class, new b.e.b.n.g(this));
    }

    /** The default app, set up from the running application when it is first asked for. */
    public static synchronized g b() {
        if (defaultApp == null) {
            defaultApp = new g(ActivityThread.currentApplication());
        }
        return defaultApp;
    }

    /** Checks that the app is still in use; nothing deletes this one. */
    public void a() {
    }
}
