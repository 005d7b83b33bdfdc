package com.cyvorio.freefirewallpapers;

import app.wallpaper.gallery.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: runs the app under Robolectric and prints what MainActivity shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = AppHost.launchGallery();
        System.out.println("SplashActivity started MainActivity: toolbar \"" + main.getSupportActionBar().getTitle() + "\"");
        print(main);
        AppHost.loadAllPages(main);
        System.out.println("After scrolling:");
        print(main);
    }

    private static void print(MainActivity main) {
        System.out.println("  " + main.wallpaperItems.size() + " rows of 3 thumbnails in the list, loading layout "
                + (main.mainLoadingLayout.isShown() ? "shown" : "hidden"));
        for (WallpaperItem row : main.wallpaperItems) {
            System.out.println(row == null ? "  (loading row)" : "  " + row.imageOne.getName() + " | "
                    + row.imageTwo.getName() + " | " + row.imageThree.getName());
        }
    }
}
