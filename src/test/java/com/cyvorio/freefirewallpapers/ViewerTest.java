/*
 * Tests the full-size viewer: opening it from a gallery tap, downloading and showing the image,
 * applying it as a wallpaper, and leaving. Most tests reach the viewer through openViewer, which
 * launches the gallery and taps a thumbnail. It then builds FullSizeImageViewActivity from the
 * resulting intent and waits until the image is ready to apply. choose drives an apply option
 * directly and returns the toast that reports the result. wallpaper reads the shadow
 * WallpaperManager's bitmap for a system or lock flag.
 */
package com.cyvorio.freefirewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.wallpaper.DialogClickListener;
import app.wallpaper.gallery.WallpaperViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.util.Arrays;

/** Open a wallpaper, download and show it, apply it, go back. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Taps image (0 to 2) of row on the gallery and returns the intent that it started, if any. */
    private static Intent tap(MainActivity main, int row, int image) {
        // row is an adapter position. Its holder has one image view for each of the three
        // thumbnails in that row.
        WallpaperViewHolder holder = (WallpaperViewHolder) main.recyclerView.findViewHolderForAdapterPosition(row);
        Arrays.asList(holder.firstImage, holder.secondImage, holder.thirdImage).get(image).performClick();
        // Null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private static FullSizeImageViewActivity openViewer(int row, int image) throws Exception {
        Intent intent = tap(AppHost.launchGallery(), row, image);
        FullSizeImageViewActivity viewer = Robolectric.buildActivity(FullSizeImageViewActivity.class, intent).setup().get();
        // The viewer counts as ready once the apply button is visible, the bitmap is decoded and
        // the options dialog builder exists, with up to 15 seconds allowed.
        assertTrue(AppHost.runUntil(() -> viewer.applyButton.getVisibility() == View.VISIBLE
                && viewer.wallpaperBitmap != null && viewer.dialogBuilder != null, 15000));
        return viewer;
    }

    /** Chooses the option and waits for the toast that ends the apply. */
    private static String choose(FullSizeImageViewActivity viewer, int option) throws InterruptedException {
        // The count is taken before the click, so the wait ends at the toast for this apply.
        int toasts = ShadowToast.shownToastCount();
        // The option index is passed as in the dialog: 0 for system, 1 for lock, 2 for both. No
        // dialog object is needed.
        new DialogClickListener(viewer).onClick(null, option);
        AppHost.runUntil(() -> ShadowToast.shownToastCount() > toasts, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Bitmap wallpaper(int which) {
        // Null means nothing has been set for that flag.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    @Test
    public void tapOpensTheViewerForItsReferenceOnceAndOnlyOnline() throws Exception {
        MainActivity main = AppHost.launchGallery();
        // Row 1, image 1 maps to list index 1 × 3 + 1 = 4.
        Intent intent = tap(main, 1, 1);
        assertEquals(FullSizeImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MainActivity.recentList.get(4), intent.getStringExtra("url"));
        // The first tap set isViewerOpen, so a second tap starts nothing until the flag is cleared
        // by hand.
        assertNull(tap(main, 1, 2));

        MainActivity.isViewerOpen = false;
        assertEquals(MainActivity.recentList.get(5), tap(main, 1, 2).getStringExtra("url"));
        MainActivity.isViewerOpen = false;
        // While offline, a tap starts nothing.
        main.isOnline = false;
        assertNull(tap(main, 2, 0));
        main.isOnline = true;
        assertEquals(MainActivity.recentList.get(6), tap(main, 2, 0).getStringExtra("url"));
    }

    @Test
    public void viewerSavesAndShowsTheFullImageOrClosesWithoutAMappedUrl() throws Exception {
        FullSizeImageViewActivity viewer = openViewer(0, 0);
        // urlsByName maps the thumbnail reference to its full image URL. The file is named from
        // that URL, with slashes replaced, under pubg_wallpapers.
        String full = MainActivity.urlsByName.get(MainActivity.recentList.get(0));
        assertEquals(new File(viewer.getFilesDir(), "pubg_wallpapers/" + full.replace("/", ":slash")), viewer.imageFile);
        assertTrue(viewer.imageFile.length() > 0);
        assertFalse(viewer.downloading);
        assertTrue(AppHost.runUntil(() -> viewer.fullSizeImageView.getDrawable() != null, 5000));

        // A reference with no mapped URL, or no url extra at all, makes the viewer finish during
        // create.
        Intent unknown = new Intent().putExtra("url", "http://localhost:18080/thumbs/unknown.png");
        assertTrue(Robolectric.buildActivity(FullSizeImageViewActivity.class, unknown).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(FullSizeImageViewActivity.class).create().get().isFinishing());
    }

    @Test
    public void applyShowsTheOptionsAndSetsTheChosenTargetOnce() throws Exception {
        FullSizeImageViewActivity viewer = openViewer(0, 1);
        viewer.applyButton.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Three options are listed. Position 2, "Set Both", carries two leading spaces.
        assertEquals(3, options.getCount());
        assertEquals("  Set Both", options.getItemAtPosition(2).toString());

        int toasts = ShadowToast.shownToastCount();
        options.performItemClick(null, 2, 2);
        assertTrue(AppHost.runUntil(() -> ShadowToast.shownToastCount() > toasts, 5000));
        assertEquals("Wallpaper applied", ShadowToast.getTextOfLatestToast());
        assertNotNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(wallpaper(WallpaperManager.FLAG_LOCK));
        // After applying, the image is fully opaque again and the window accepts touches.
        assertEquals(1f, viewer.fullSizeImageView.getAlpha(), 0f);
        assertEquals(0, viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The applied reference moves to the front of the saved order.
        assertEquals(viewer.url, MainActivity.loadStringList("referencesLinkedList").getFirst());

        // Choosing the same option again only reports that the wallpaper is already applied.
        assertEquals("Wallpaper already applied", choose(viewer, 2));
    }

    @Test
    public void eachTargetSetsItsOwnWallpaper() throws Exception {
        FullSizeImageViewActivity viewer = openViewer(0, 2);
        // Option 0 sets only the system wallpaper, and option 1 adds the lock wallpaper.
        assertEquals("Wallpaper applied", choose(viewer, 0));
        assertNotNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertEquals("Wallpaper applied", choose(viewer, 1));
        assertNotNull(wallpaper(WallpaperManager.FLAG_LOCK));

        // Below API 24 every option applies with the one-argument call.
        ShadowWallpaperManager.reset();
        // The flag is set by hand, so the old path runs on this SDK.
        viewer.isPreNougat = true;
        assertEquals("Wallpaper applied", choose(viewer, 1));
        // With that path, the lock option leaves selectedTarget at −1 and sets the system
        // wallpaper.
        assertEquals(-1, viewer.selectedTarget);
        assertNotNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }

    /**
     * setBitmap always throws, so every apply that calls it fails.
     */
    @Implements(WallpaperManager.class)
    public static class FailingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        @Override
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            throw new IllegalStateException("no wallpaper service");
        }
    }

    @Test
    @Config(shadows = FailingWallpaperManager.class)
    public void failedApplySaysSoAndKeepsTheOrder() throws Exception {
        FullSizeImageViewActivity viewer = openViewer(1, 0);
        String first = MainActivity.loadStringList("referencesLinkedList").getFirst();
        // The failure shows the error toast and leaves the front of the saved order unchanged.
        assertEquals("Something is wrong. Try again later!", choose(viewer, 0));
        assertEquals(first, MainActivity.loadStringList("referencesLinkedList").getFirst());
    }

    @Test
    public void backDeletesTheFileAndALateDownloadClosesTheViewer() throws Exception {
        FullSizeImageViewActivity viewer = openViewer(1, 1);
        // Back deletes the downloaded file, clears isViewerOpen and finishes the viewer.
        viewer.onBackPressed();
        assertFalse(viewer.imageFile.exists());
        assertFalse(MainActivity.isViewerOpen);
        assertTrue(viewer.isFinishing());

        // A viewer built straight from an intent for list index 3 is expected to finish by itself
        // within 15 seconds.
        Intent intent = new Intent().putExtra("url", MainActivity.recentList.get(3));
        FullSizeImageViewActivity late = Robolectric.buildActivity(FullSizeImageViewActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(late::isFinishing, 15000));
    }
}
