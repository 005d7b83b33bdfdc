package com.cyvorio.freefirewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import host.WallpaperServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of starting the app, for the tests and the README's start: the wallpaper server
 * stand-in runs, SplashActivity is launched and its intent followed into MainActivity, and the main
 * looper runs while the app works.
 */
final class AppHost {

    static MainActivity launch() throws Exception {
        WallpaperServer.start();
        MainActivity.isViewerOpen = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 5000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Launches the app and waits for the first window of thumbnails to show. */
    static MainActivity launchGallery() throws Exception {
        MainActivity main = launch();
        assertTrue(runUntil(() -> main.mainLoadingLayout.getVisibility() != View.VISIBLE, 30000));
        return main;
    }

    /** Scrolls whenever the gallery is not loading, until all 27 thumbnails show in 9 rows. */
    static void loadAllPages(MainActivity main) throws InterruptedException {
        assertTrue(runUntil(() -> {
            if (!main.wallpaperAdapter.loading) {
                main.recyclerView.scrollBy(0, 1);
            }
            return main.wallpaperItems.size() == 9 && !main.wallpaperItems.contains(null);
        }, 30000));
    }

    /** Whether the "No Internet!" snackbar stands in the gallery. */
    static boolean noInternetShown(MainActivity main) {
        ViewGroup layout = main.findViewById(R.id.mainLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return "No Internet!".contentEquals(layout.getChildAt(i).<TextView>findViewById(R.id.snackbar_text).getText());
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return true;
    }
}
