/*
 * Background thread that polls connectivity for MainActivity and keeps a No Internet snackbar in
 * step with it. Once at start it finds a parent view for the snackbar by walking up from
 * mainLayout. It then loops: sleep, read the active network's state, write the result to the
 * activity's isOnline, and post NetworkStatusSnackbarTask to the UI thread. The sleep length lives
 * in a one-element array shared with that task, which switches it between 5 s and 100 ms as the
 * bar is hidden or shown. An interrupt during the sleep ends the thread.
 */
package app.wallpaper;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cyvorio.freefirewallpapers.MainActivity;
import com.cyvorio.freefirewallpapers.R;
import com.google.android.material.snackbar.Snackbar;

public class NetworkWatcherThread extends Thread{

    public NetworkWatcherThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        // Find a parent for the snackbar: a CoordinatorLayout or the content frame,
        // else the outermost other FrameLayout found on the way up
        View content = this.activity.findViewById(R.id.mainLayout);
        ViewGroup parent = null;
        // Steps to the parent while it is a View; the root's parent is not, so the walk stops
        // there.
        for (; content != null; content = content.getParent() instanceof View ? (View) content.getParent() : null) {
            if (content instanceof CoordinatorLayout) {
                parent = (ViewGroup) content;
                break;
            }
            if (content instanceof FrameLayout) {
                if (content.getId() == android.R.id.content) {
                    parent = (ViewGroup) content;
                    break;
                }
                parent = (ViewGroup) content;
            }
        }

        if (parent == null) {
            // If mainLayout is missing or no ancestor qualifies, the thread stops here before any
            // polling.
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        final Snackbar snackbar = Snackbar.make(parent, "No Internet!", Snackbar.LENGTH_INDEFINITE);

        // An array so the UI-thread task can change the next sleep from outside this loop; it
        // starts at 5 s.
        long[] pollDelays = {5000};

        // Runs until interrupted; MainActivity interrupts it when it is destroyed.
        while(true){
            try {
                Thread.sleep(pollDelays[0]);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Application application = this.activity.getApplication();
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected;
            // API 23 and later read the active Network's capabilities; older versions use the
            // deprecated NetworkInfo path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork == null) {
                    connected = false;
                } else {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Connected only when capabilities exist and the network uses Wi-Fi, cellular,
                    // Ethernet or Bluetooth transport.
                    connected = capabilities != null
                            && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
            // Written from this background thread; ImageClickHandler and NetworkStatusSnackbarTask
            // read this flag.
            this.activity.isOnline = connected;
            // A new task per poll, each given the same snackbar and delay array.
            this.activity.runOnUiThread(new NetworkStatusSnackbarTask(this, snackbar, pollDelays));
        }
    }

    public final MainActivity activity;
}
