/*
 * Volley error listener for the full-size image request of FullSizeImageViewActivity; on failure
 * it writes the error's localized message to the log under the viewer's tag and prints the stack
 * trace.
 */
package app.wallpaper;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class ImageErrorListener implements Response.ErrorListener {
    
    public final FullSizeImageViewActivity activity;

    public ImageErrorListener(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("FullSizeImageViewActi", "onErrorResponse: " + error.getLocalizedMessage());
        error.printStackTrace();
    }
}
