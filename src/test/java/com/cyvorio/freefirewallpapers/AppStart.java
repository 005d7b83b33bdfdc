package com.cyvorio.freefirewallpapers;

import app.wallpaper.gallery.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the host's part of running the app under Robolectric. It launches
 * SplashActivity, follows it into MainActivity, runs the main looper until the first rows show and
 * prints what MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = AppHost.launchGallery();
        System.out.println("SplashActivity started MainActivity: toolbar \"" + main.getSupportActionBar().getTitle() + "\"");
        System.out.println("  " + main.wallpaperItems.size() + " rows of 3 thumbnails in the list, loading layout "
                + (main.mainLoadingLayout.isShown() ? "shown" : "hidden"));
        for (WallpaperItem row : main.wallpaperItems) {
            System.out.println(row == null ? "  (loading row)" : "  " + row.imageOne.getName() + " | "
                    + row.imageTwo.getName() + " | " + row.imageThree.getName());
        }
    }
}
