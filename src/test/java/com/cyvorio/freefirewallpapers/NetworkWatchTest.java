package com.cyvorio.freefirewallpapers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The network watch. In a class of its own, so that it runs in a JVM of its own: the watcher
 * threads of earlier tests' activities, never destroyed, keep running and would show their snackbars too.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkWatchTest {

    private static void setTransport(ConnectivityManager manager, int transport) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @Test
    public void offlineShowsNoInternetUntilOneOfTheFourTransportsIsBack() throws Exception {
        MainActivity main = AppHost.launch();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        setTransport(manager, NetworkCapabilities.TRANSPORT_VPN);
        assertTrue(AppHost.runUntil(() -> AppHost.noInternetShown(main), 7000));
        assertFalse(main.isOnline);

        setTransport(manager, NetworkCapabilities.TRANSPORT_BLUETOOTH);
        assertTrue(AppHost.runUntil(() -> !AppHost.noInternetShown(main), 12000));
        assertTrue(main.isOnline);

        shadowOf(manager).setActiveNetworkInfo(null);
        assertTrue(AppHost.runUntil(() -> AppHost.noInternetShown(main), 12000));
    }
}
