/*
 * Volley error listener for MainActivity requests that only logs the error's localized message and
 * prints its stack trace, changing no state.
 */
package app.wallpaper;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.cyvorio.freefirewallpapers.MainActivity;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("MainActivity", "onErrorResponse: "+error.getLocalizedMessage());
        error.printStackTrace();
    }
}
