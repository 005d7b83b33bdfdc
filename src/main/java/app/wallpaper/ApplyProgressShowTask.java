/*
 * Runnable that puts the owning thread's activity into its applying-wallpaper state. The full-size
 * image is dimmed to 60% opacity, the loading layout is shown with the applying text, and the
 * window stops taking touches; ApplyProgressHideTask reverses each of these steps.
 */
package app.wallpaper;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;
import com.cyvorio.freefirewallpapers.R;

public final class ApplyProgressShowTask implements Runnable {

    public ApplyProgressShowTask(FullSizeImageViewActivity.ApplyWallpaperThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.i("applyingProgress", "Showing");
        owner.activity.fullSizeImageView.setAlpha(0.6f);
        owner.activity.loadingTextView.setText(R.string.applying_wallpaer);
        owner.activity.loadingLayout.setVisibility(View.VISIBLE);
        owner.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public final FullSizeImageViewActivity.ApplyWallpaperThread owner;
}
