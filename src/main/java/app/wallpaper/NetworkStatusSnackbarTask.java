/*
 * UI-thread step run after each connectivity poll that syncs the No Internet snackbar with
 * isOnline and sets the next poll delay through the shared one-element array.
 */
package app.wallpaper;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

public final class NetworkStatusSnackbarTask implements Runnable {

    public NetworkStatusSnackbarTask(NetworkWatcherThread networkThread, Snackbar snackbar, long[] pollDelays) {
        this.networkThread = networkThread;
        this.snackbar = snackbar;
        this.pollDelays = pollDelays;
    }

    @Override
    public final void run() {
        String str;
        if (networkThread.activity.isOnline) {
            if (!snackbar.isShown()) {
                // Online with no bar shown: nothing changes, including the delay.
                return;
            } else {
                // Back online: return to polling every 5 s and hide the bar.
                pollDelays[0] = 5000L;
                snackbar.dismiss();
                str = "Ok";
            }
        } else if (snackbar.isShown()) {
            return;
        } else {
            // Offline with no bar yet: poll every 100 ms so reconnection is seen quickly.
            pollDelays[0] = 100L;

            snackbar.show();
            str = "!Ok";
        }
        Log.i("Internet", str);
    }

    public final NetworkWatcherThread networkThread;
    public final Snackbar snackbar;
    public final long[] pollDelays;

}
