package app.wallpaper;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public class DelayedFinishThread extends Thread{

    public DelayedFinishThread(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        try {
            // Waits 500 ms after the preview is set, then loads the bitmap off the UI thread.
            Thread.sleep(500);
            activity.loadBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final FullSizeImageViewActivity activity;

}
