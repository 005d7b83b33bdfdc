package app.wallpaper;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

import java.io.File;

public final class LoadPreviewTask implements Runnable {

    public final FullSizeImageViewActivity activity;

    public LoadPreviewTask(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FullSizeImageViewActivity activity = this.activity;
        // Any exception is only printed, so a failure midway leaves the apply button hidden and no
        // bitmap load started.
        try {
            activity.progressLayout.setVisibility(View.INVISIBLE);
            b.b.a.i requestManager = b.b.a.b_2.b(activity).r.d(activity);
            File originalImageFile = activity.imageFile;
            // Shows the locally saved file, not the URL.
            new b.b.a.h<>(requestManager.l, requestManager, Drawable.class, requestManager.m).x(originalImageFile).w(activity.imageView);
            activity.applyButton.setVisibility(View.VISIBLE);
            new DelayedFinishThread(activity).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
