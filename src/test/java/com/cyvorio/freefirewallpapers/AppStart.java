package com.cyvorio.freefirewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.wallpaper.gallery.WallpaperItem;
import app.wallpaper.gallery.WallpaperViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: runs the app under Robolectric, prints what MainActivity shows, then does what
 * a person would: scrolls, opens and applies a wallpaper, uses the menu and the rate dialog, and
 * (the host's part) switches the network off and on again.
 */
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

        ((WallpaperViewHolder) main.recyclerView.findViewHolderForAdapterPosition(0)).firstImage.performClick();
        FullSizeImageViewActivity viewer = Robolectric.buildActivity(FullSizeImageViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.runUntil(() -> viewer.applyButton.isShown() && viewer.imageLoader != null && viewer.wallpaperBitmap != null, 15000);
        System.out.println("Tapped row 0, image 1: the viewer saved " + viewer.imageFile.getName() + ", Apply shown: " + viewer.applyButton.isShown());
        viewer.applyButton.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        System.out.println("Apply options: " + options.getItemAtPosition(0) + "," + options.getItemAtPosition(1) + "," + options.getItemAtPosition(2));
        options.performItemClick(null, 2, 2);
        AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        System.out.println("Chose Set Both: toast \"" + ShadowToast.getTextOfLatestToast() + "\", home and lock wallpapers set: "
                + (shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null && shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null));
        viewer.onBackPressed();
        System.out.println("Back: the viewer is finishing: " + viewer.isFinishing());

        Menu menu = main.<Toolbar>findViewById(R.id.topAppBar).getMenu();
        System.out.println("Menu: " + menu.getItem(0).getTitle() + ", " + menu.getItem(1).getTitle());
        shadowOf(main).clickMenuItem(R.id.removeAds);
        System.out.println("Remove Ads: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        shadowOf(main).clickMenuItem(R.id.rateApp);
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
        Dialog rate = ShadowDialog.getLatestDialog();
        System.out.println("Rate App: dialog \"" + rate.<TextView>findViewById(R.id.textView).getText() + "\"");
        rate.findViewById(R.id.rateUs).performClick();
        System.out.println("Rate Now opens " + shadowOf(main).getNextStartedActivity().getDataString());

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        System.out.println("Network off: snackbar \"No Internet!\" shown: " + AppHost.runUntil(() -> AppHost.noInternetShown(main), 12000));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        System.out.println("Network on: snackbar dismissed: " + AppHost.runUntil(() -> !AppHost.noInternetShown(main), 12000));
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
