package app.wallpaper;

import android.util.Log;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class ImageErrorListener implements b.a.b.q.a_2 {
    
    public final FullSizeImageViewActivity activity;

    public ImageErrorListener(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b.a.b.u error) {
        // Errors are only logged; nothing is shown and no retry is made.
        Log.i("FullSizeImageViewActi", "onErrorResponse: " + error.getLocalizedMessage());
        error.printStackTrace();
    }
}
