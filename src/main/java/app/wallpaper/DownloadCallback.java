package app.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.cyvorio.freefirewallpapers.MainActivity;

import java.util.ArrayList;

public class DownloadCallback implements b.a.b.q.b_2 {

    public DownloadCallback(MainActivity activity, int index, String url, long startTime) {
        this.activity = activity;
        this.index = index;
        this.url = url;
        this.startTime = startTime;
    }

    @Override
    public void a(Object obj) {
        // Saves before marking done, so the flag turns true only after saveBitmap returns.
        MainActivity.saveBitmap((Bitmap) obj, this.activity.files[index].getAbsolutePath());
        this.activity.downloaded[index]=true;
        // Removing the url keeps DownloadTimeoutThread from cancelling and retrying a finished
        // download.
        this.activity.pendingDownloads.remove(url);
        this.activity.checkDownloads();
        Log.i("MainActivity", "Time Taken in downloading " + MainActivity.urls.get(index) + " is " + (System.currentTimeMillis() - startTime));
        Log.i("MainActivity", "Tasks left :>" + this.activity.pendingDownloads.size());
        this.activity.downloadedPaths.add(this.activity.files[index].getAbsolutePath());
        // Persist the downloaded paths after every 9 downloads
        if (this.activity.downloadedPaths.size() % 9 == 0) {
            ArrayList<String> list = activity.downloadedPaths;
            SharedPreferences.Editor editor = MainActivity.preferences.edit();
            // E.g. saved after the 9th and 18th paths; paths added after the last multiple of 9
            // are not saved here.
            editor.putString("fullyDownloadedSmallFiles", new b.e.c.i().f(list));
            editor.apply();
        }
    }

    public final MainActivity activity;
    public final int index;
    public final String url;
    public final long startTime;

}
