/*
 * Runnable that ends the applying-wallpaper state on the owning thread's activity. It marks the
 * wallpaper applied, restores full image opacity, hides the loading layout and lets the window
 * take touches again, undoing what ApplyProgressShowTask set up.
 */
package app.wallpaper;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class ApplyProgressHideTask implements Runnable {

    public ApplyProgressHideTask(FullSizeImageViewActivity.ApplyWallpaperThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.wallpaperApplied = true;
        Log.i("applyingProgress", "Hiding");
        owner.activity.fullSizeImageView.setAlpha(1f);
        owner.activity.loadingLayout.setVisibility(View.INVISIBLE);
        // Without clearing this flag the window keeps ignoring touches that ApplyProgressShowTask
        // blocked.
        owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Show Toast
        if (!owner.activity.resultToastShown) {
            // Set before the toast is built, so a later run on the same activity skips it; the
            // text follows applySucceeded.
            owner.activity.resultToastShown = true;
            String str;
            if (owner.activity.applySucceeded.get()) {
                str = "Wallpaper applied";
            } else {
                str = "Something is wrong. Try again later!";
            }
            Toast.makeText(owner.activity, str, Toast.LENGTH_SHORT).show();
        }

    }

    public final FullSizeImageViewActivity.ApplyWallpaperThread owner;
}
