/*
 * UI-thread step that shows the saved full-size image: it hides the loading layout, has Glide load
 * imageFile into the full-size view, reveals the apply button, and starts DelayedFinishThread,
 * which calls loadBitmap after a short delay. Any exception along the way is printed rather than
 * propagated.
 */
package app.wallpaper;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class LoadPreviewTask implements Runnable {

    public final FullSizeImageViewActivity activity;

    public LoadPreviewTask(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.loadingLayout.setVisibility(View.INVISIBLE);
            RequestManager requestManager = Glide.with(activity);
            requestManager.load(activity.imageFile).into(activity.fullSizeImageView);
            activity.applyButton.setVisibility(View.VISIBLE);
            new DelayedFinishThread(activity).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
