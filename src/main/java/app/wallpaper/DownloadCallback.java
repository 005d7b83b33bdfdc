/*
 * Volley success listener for one wallpaper file download in MainActivity. The bitmap is saved to
 * the file at its index, that index is marked downloaded, its name leaves the pending set, and the
 * activity is asked to check overall progress. It then logs timing and the remaining count, and
 * records the saved path in fullyDownloadedFiles for persistence.
 */
package app.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Response;

import com.cyvorio.freefirewallpapers.MainActivity;
import com.google.gson.Gson;

public class DownloadCallback implements Response.Listener<Bitmap> {

    public DownloadCallback(MainActivity activity, int index, String name, long startTime) {
        this.activity = activity;
        this.index = index;
        this.name = name;
        this.startTime = startTime;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        MainActivity.saveBitmap(bitmap, this.activity.wallpaperFiles[index].getAbsolutePath());
        this.activity.downloadedFlags[index]=true;
        // Removing the name keeps DownloadTimeoutThread from cancelling and retrying a finished
        // download.
        this.activity.downloadingFiles.remove(name);
        this.activity.checkDownloads();
        Log.i("MainActivity", "Time Taken in downloading " + MainActivity.recentList.get(index) + " is " + (System.currentTimeMillis() - startTime));
        Log.i("MainActivity", "Tasks left :>" + this.activity.downloadingFiles.size());
        this.activity.fullyDownloadedFiles.add(this.activity.wallpaperFiles[index].getAbsolutePath());
        // Persist the downloaded paths after every 9 downloads
        if (this.activity.fullyDownloadedFiles.size() % 9 == 0) {
            // For example, at 9 or 18 recorded paths the whole list is written as JSON under
            // fullyDownloadedSmallFiles; at 10 nothing is written.
            SharedPreferences.Editor editor = MainActivity.preferences.edit();
            editor.putString("fullyDownloadedSmallFiles", new Gson().toJson(activity.fullyDownloadedFiles));
            editor.apply();
        }
    }

    public final MainActivity activity;
    public final int index;
    public final String name;
    public final long startTime;

}
