/*
 * Opens the full-size viewer for a tapped grid position, sending that position's recentList entry
 * as the url extra.
 */
package app.wallpaper;

import android.content.Intent;
import android.util.Log;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;
import com.cyvorio.freefirewallpapers.MainActivity;

public final class ImageClickHandler {

    public ImageClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void openFullImage(int position) {
        // Ignores the tap while a viewer is marked open or the activity is offline; setting the
        // flag before startActivity lets a double tap start one viewer.
        if (MainActivity.isViewerOpen || !activity.isOnline) {
            return;
        }
        MainActivity.isViewerOpen = true;
        Log.i("ImageClicked", String.valueOf(position));
        Intent i = new Intent(activity, FullSizeImageViewActivity.class);
        i.putExtra("url", MainActivity.recentList.get(position));
        activity.startActivity(i);
    }

    public final MainActivity activity;

}
