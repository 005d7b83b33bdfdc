/*
 * Background thread that completes a full-size image download: it logs elapsed time, clears the
 * activity's downloading flag, writes the bitmap to imageFile, then hands off to
 * FinishActivityTask.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.util.Log;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;
import com.cyvorio.freefirewallpapers.MainActivity;

public class FullImageSaveThread extends Thread{

    public FullImageSaveThread(FullSizeImageViewActivity activity, long timestamp, Bitmap bitmap) {
        this.activity = activity;
        this.startTime = timestamp;
        this.bitmap = bitmap;
    }

    @Override
    public void run(){
        Log.i("FullSizeImageViewActi", "run: full image downloaded: " + (System.currentTimeMillis() - startTime));
        activity.downloading = false;
        MainActivity.saveBitmap(bitmap, this.activity.imageFile.getAbsolutePath());
        // Posted only after saveBitmap returns, so the UI steps that read imageFile run after the
        // write call.
        this.activity.runOnUiThread(new FinishActivityTask(this.activity));
    }

    public final FullSizeImageViewActivity activity;
    public final long startTime;
    public final Bitmap bitmap;

}
