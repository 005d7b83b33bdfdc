/*
 * UI-thread step that tells the adapter the last entry of wallpaperItems was inserted, then starts
 * DownloadRemainingThread to fetch the current range.
 */
package app.wallpaper;

import android.util.Log;

import com.cyvorio.freefirewallpapers.MainActivity;

public final class NotifyAdapterTask implements Runnable {

    public NotifyAdapterTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Log.i("MainActivity", "run: trying to notify adapter for progress item.");
            // Assumes the entry is already in the list, so size minus one is its position; e.g. 12
            // entries gives position 11.
            activity.wallpaperAdapter.notifyItemRangeInserted(activity.wallpaperItems.size() - 1, 1);
            Log.i("MainActivity", "run: notified adapter for progress item.");
        } catch (Exception e) {
            Log.i("MainActivity", "run: failed to notify adapter for progress item.");
            e.printStackTrace();
        }
        // Runs even if the notify failed, so downloading is not held up by an adapter error.
        new DownloadRemainingThread(activity).start();
    }

    public final MainActivity activity;

}
