/*
 * Runs after the full image is saved: it finishes the viewer activity when MainActivity no longer
 * marks it open, then queues LoadPreviewTask on the UI thread.
 */
package app.wallpaper;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;
import com.cyvorio.freefirewallpapers.MainActivity;

public final class FinishActivityTask implements Runnable{

    public final FullSizeImageViewActivity activity;

    public FinishActivityTask(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(!MainActivity.isViewerOpen) {//the viewer is no longer marked open, finish it
            activity.finish();
        }
        activity.runOnUiThread(new LoadPreviewTask(activity));
    }
}
