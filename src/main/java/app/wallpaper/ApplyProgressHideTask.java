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
        FullSizeImageViewActivity.ApplyWallpaperThread thread = this.owner;
        // Mark the apply as finished, then undo what ApplyProgressShowTask set: full alpha,
        // progress hidden, touches accepted again.
        thread.activity.wallpaperApplied = true;
        Log.i("applyingProgress", "Hiding");
        thread.activity.fullSizeImageView.setAlpha(1f);
        thread.activity.loadingLayout.setVisibility(View.INVISIBLE);
        thread.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Show Toast
        if (!thread.activity.resultToastShown) {
            // The flag is set first and never cleared here, so a repeat run shows no second toast.
            thread.activity.resultToastShown = true;
            String str;
            if (thread.activity.applySucceeded.get()) {
                str = "Wallpaper applied";
            } else {
                str = "Something is wrong. Try again later!";
            }
            Toast.makeText(thread.activity, str, Toast.LENGTH_SHORT).show();
        }

    }

    public final FullSizeImageViewActivity.ApplyWallpaperThread owner;
}
