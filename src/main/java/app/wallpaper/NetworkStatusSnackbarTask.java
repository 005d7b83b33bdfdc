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
        NetworkWatcherThread networkThread = this.networkThread;
        Snackbar snackbar = this.snackbar;
        long[] pollDelays = this.pollDelays;
        String str;
        // Online and shown: dismiss and go back to 5 s polling. Online and hidden, or offline and
        // shown: nothing changes.
        if (networkThread.activity.isOnline) {
            if (!snackbar.j()) {
                return;
            } else {
                // The watcher thread sleeps on pollDelays[0], so this write sets its next wait.
                pollDelays[0] = 5000L;
                snackbar.b(3);
                str = "Ok";
            }
        } else if (snackbar.j()) {
            return;
        } else {
            // Offline: poll every 100 ms so the snackbar is dismissed soon after the connection
            // returns.
            pollDelays[0] = 100L;

            // Show the snackbar through the snackbar manager
            final b.e.a.b.x.o manager = b.e.a.b.x.o.b();
            final int displayDuration = snackbar.i();
            final b.e.a.b.x.o.b_2 record = snackbar.q;
            synchronized (manager.b) {
                // If this record is current, refresh its duration and restart its timer; otherwise
                // store it as e and call h() unless a current record passes manager.a(current, 4).
                if (manager.c(record)) {
                    final b.e.a.b.x.o.c current = manager.d;
                    current.b = displayDuration;
                    manager.c.removeCallbacksAndMessages(current);
                    manager.g(manager.d);
                } else {
                    if (manager.d(record)) {
                        manager.e.b = displayDuration;
                    } else {
                        manager.e = new b.e.a.b.x.o.c(displayDuration, record);
                    }

                    final b.e.a.b.x.o.c current = manager.d;
                    if (current == null || !manager.a(current, 4)) {
                        manager.d = null;
                        manager.h();
                    }
                }
            }
            str = "!Ok";
        }
        Log.i("Internet", str);
    }

    public final NetworkWatcherThread networkThread;
    public final Snackbar snackbar;
    public final long[] pollDelays;

}
