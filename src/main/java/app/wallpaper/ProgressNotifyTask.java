/*
 * Retry step posted by DownloadTimeoutThread: on the UI thread it asks MainActivity.loadThumbnail
 * to fetch the timed-out index again.
 */
package app.wallpaper;

import com.cyvorio.freefirewallpapers.MainActivity;

public final class ProgressNotifyTask implements Runnable {

    public ProgressNotifyTask(DownloadTimeoutThread owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        MainActivity.loadThumbnail(this.owner.activity, index);
    }

    public final DownloadTimeoutThread owner;
    public final int index;

}
