package app.wallpaper;

import android.util.Log;

import com.cyvorio.freefirewallpapers.MainActivity;

public class ErrorLogListener implements b.a.b.q.a_2 {

    public ErrorLogListener(MainActivity activity) {
    }

    @Override
    public void a(b.a.b.u error) {
        // Only logs; the download is not marked done or retried here.
        Log.i("MainActivity", "onErrorResponse: "+error.getLocalizedMessage());
        error.printStackTrace();
    }
}
