/*
 * Volley success listener for the full-size image request. It does no saving itself; the bitmap
 * and request start time go to a new FullImageSaveThread, which writes the file and continues the
 * chain.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import com.android.volley.Response;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class FullImageResponseListener implements Response.Listener<Bitmap> {

    public final FullSizeImageViewActivity activity;
    public final long timestamp;

    @Override
    public final void onResponse(Bitmap bitmap) {
        new FullImageSaveThread(activity, timestamp, bitmap).start();
    }

    public FullImageResponseListener(FullSizeImageViewActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }
}
