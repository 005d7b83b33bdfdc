/*
 * Click handler that shows the dialog prepared by ShowListDialogTask, first calling loadBitmap
 * when no wallpaper bitmap is held yet.
 */
package app.wallpaper;

import android.util.Log;
import android.view.View;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class WallpaperInfoClickListener implements View.OnClickListener {

    public final FullSizeImageViewActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.wallpaperBitmap == null) {
            Log.i("map", "Null Bitmap");
            activity.loadBitmap();
        }
        // dialogBuilder must already be set by ShowListDialogTask before this click.
        activity.dialogBuilder.create().show();
    }

    public WallpaperInfoClickListener(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }
}
