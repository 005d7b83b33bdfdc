/*
 * Tests MainActivity's start, the wallpaper list, thumbnail paging and request timeouts. Most
 * tests launch through AppHost, which also starts the local wallpaper server. Each test then runs
 * the main looper until downloads and adapter updates settle. thumbnail and thumbnailFile rebuild
 * a thumbnail's URL and its cached file path, so tests can match list entries to files on disk and
 * to gallery rows. ListedMainActivity swaps in a different list text, so the loader can be fed
 * crafted input without a server. Gallery rows hold three files each, so list index i sits in row
 * i / 3 at position i % 3.
 */
package com.cyvorio.freefirewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.WallpaperLoader;
import app.wallpaper.gallery.WallpaperItem;


import com.android.volley.RequestQueue;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabaseComponent;
import com.google.firebase.database.core.RepoInfo;
import com.google.gson.Gson;

import host.WallpaperServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The start and what onCreate sets up, the gallery, paging and the thumbnail timeout. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same "WallpapersPreferences" file the app uses for the session count, the saved order
     * and the recorded downloads.
     */
    private final SharedPreferences preferences = app.getSharedPreferences("WallpapersPreferences", Context.MODE_PRIVATE);

    /**
     * Pads n to two digits, so thumbnail(5) ends in "05.png", matching the server's thumbnail
     * names.
     */
    private static String thumbnail(int n) {
        return String.format("http://localhost:18080/thumbs/%02d.png", n);
    }

    /**
     * Every "/" in the URL becomes ":slash" under pre_pubg_wallpapers. The equality checks against
     * gallery rows show that this matches where the app stores thumbnails.
     */
    private File thumbnailFile(String url) {
        return new File(app.getFilesDir(), "pre_pubg_wallpapers/" + url.replace("/", ":slash"));
    }

    @Test
    public void splashStartsMainActivityWhoseOnCreateRunsWhole() throws Exception {
        // Launch is expected to raise the session count from 4 to 5.
        preferences.edit().putInt("session", 4).commit();
        MainActivity main = AppHost.launch();

        assertNotNull(main.getSupportActionBar());
        assertEquals(5, preferences.getInt("session", 0));
        // After onCreate, the downloader's shared holder has its HTTP client and database helper
        // set, and its request queue exists.
        assertTrue(ComponentHolder.INSTANCE.httpClient instanceof DefaultHttpClient);
        assertTrue(ComponentHolder.INSTANCE.dbHelper instanceof NoOpsDbHelper);
        assertNotNull(DownloadRequestQueue.instance);
        assertNotNull(main.rateDialog);
        // The feedback reference's database was made at the URL built from the project id.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // The database component is keyed by host. A non-null repo for the host built from the
        // project id shows that onCreate opened a database there.
        RepoInfo host = new RepoInfo(true, "wallpaper-gallery-app-default-rtdb.firebaseio.com");
        assertNotNull(firebaseApp.components.get(FirebaseDatabaseComponent.class).get(host).repo);
    }

    @Test
    public void feedbackReferenceNeedsAProjectIdOrARootUrl() {
        // These options belong to the shared FirebaseApp, so the finally block restores them for
        // later tests in the same process.
        FirebaseOptions options = FirebaseApp.getInstance().options;
        String projectId = options.projectId;
        try {
            // With no project id and no database URL, creating MainActivity throws.
            options.projectId = null;
            DatabaseException noProject = assertThrows(DatabaseException.class, () -> Robolectric.buildActivity(MainActivity.class).create());
            assertTrue(noProject.getMessage().contains("Be sure to include a Project ID"));
            // A database URL with a path is rejected as well, and the message names that path.
            options.databaseUrl = "https://elsewhere.firebaseio.com/Feedback";
            DatabaseException withPath = assertThrows(DatabaseException.class, () -> Robolectric.buildActivity(MainActivity.class).create());
            assertTrue(withPath.getMessage().endsWith("it includes a path: /Feedback"));
        } finally {
            options.projectId = projectId;
            options.databaseUrl = null;
        }
    }

    /** A gallery whose wallpaper list is the given text instead of the shipped one. */
    static final class ListedMainActivity extends MainActivity {
        /**
         * Built once in the constructor and returned for every resource lookup.
         */
        private final Resources resources;

        ListedMainActivity(String list) {
            Resources shipped = RuntimeEnvironment.getApplication().getResources();
            // Built on the shipped assets, metrics and configuration, so other lookups behave as
            // before. openRawResource ignores the id and gives a fresh stream of the list text on
            // each call.
            resources = new Resources(shipped.getAssets(), shipped.getDisplayMetrics(), shipped.getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    return new ByteArrayInputStream(list.getBytes(StandardCharsets.UTF_8));
                }
            };
        }

        @Override
        public Resources getResources() {
            return resources;
        }
    }

    @Test
    public void listParsingStopsAtARecordWithBothFieldsEmpty() {
        // No activity is created here, so the static preferences field is set by hand before the
        // loader runs.
        MainActivity.preferences = preferences;
        // Records have the form key:>"…",value:>"…":end. Record b is split across a newline and
        // still parses. The third record has both fields empty, which ends parsing, so c is never
        // read and two entries remain.
        new WallpaperLoader(new ListedMainActivity("key:>\"a\",value:>\"A\":end\nkey:>\"b\",\nvalue:>\"B\":end"
                + "key:>\"\",value:>\"\":end key:>\"c\",value:>\"C\":end")).run();
        assertEquals(Map.of("a", "A", "b", "B"), MainActivity.urlsByName);
        assertEquals(2, MainActivity.recentList.size());
    }

    @Test
    public void galleryDownloadsTheFirstWindowAndShowsItThreeToARow() throws Exception {
        // launchGallery returns once the loading layout is no longer visible.
        MainActivity main = AppHost.launchGallery();

        // The served list has 27 references. The saved JSON order must equal the in-memory list.
        assertEquals(27, MainActivity.recentList.size());
        assertEquals(MainActivity.recentList, new Gson().fromJson(preferences.getString("referencesLinkedList", null), List.class));
        // The first window is 18 thumbnails, or 6 rows. For example, i = 7 must be downloaded and
        // sit in row 2 as imageTwo.
        for (int i = 0; i < 18; i++) {
            assertTrue(thumbnailFile(MainActivity.recentList.get(i)).length() > 0);
            WallpaperItem row = main.wallpaperItems.get(i / 3);
            assertEquals(thumbnailFile(MainActivity.recentList.get(i)), Arrays.asList(row.imageOne, row.imageTwo, row.imageThree).get(i % 3));
        }
        // The loading layout ends INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.mainLoadingLayout.getVisibility());
        // At least 6 rows are reported. A trailing loading row can make the count higher.
        assertTrue(main.recyclerView.getAdapter().getItemCount() >= 6);
    }

    @Test
    public void savedOrderAndRecordedThumbnailsComeFirst() throws Exception {
        // Saved order: two known references and one gone from the list. Thumbnail 5 is on disk and
        // recorded, 2 is on disk but not recorded, and a recorded path is gone.
        preferences.edit().putString("referencesLinkedList", new Gson().toJson(Arrays.asList(thumbnail(5), "http://gone", thumbnail(2)))).commit();
        File cached = thumbnailFile(thumbnail(5));
        File unrecorded = thumbnailFile(thumbnail(2));
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "cached".getBytes(StandardCharsets.UTF_8));
        Files.write(unrecorded.toPath(), "unrecorded".getBytes(StandardCharsets.UTF_8));
        preferences.edit().putString("fullyDownloadedSmallFiles", new Gson().toJson(Arrays.asList(cached.getAbsolutePath(), "/gone"))).commit();

        MainActivity main = AppHost.launchGallery();
        AppHost.loadAllPages(main);

        // The saved order wins: thumbnail 5, then 2, and the missing reference is dropped. The
        // list still holds all 27.
        assertEquals(Arrays.asList(thumbnail(5), thumbnail(2)), MainActivity.recentList.subList(0, 2));
        assertEquals(27, MainActivity.recentList.size());
        assertFalse(MainActivity.recentList.contains("http://gone"));
        // The recorded file keeps its content, so it was not fetched again. The unrecorded one was
        // overwritten by a download. ISO_8859_1 is used because it decodes any bytes.
        assertEquals("cached", new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        assertFalse(new String(Files.readAllBytes(unrecorded.toPath()), StandardCharsets.ISO_8859_1).equals("unrecorded"));
        // 2 recorded + 26 downloads = 28 paths; saved after every 9th, so the 28th is not saved.
        assertEquals(28, main.fullyDownloadedFiles.size());
        // Only the first 27 paths match the saved JSON.
        assertEquals(main.fullyDownloadedFiles.subList(0, 27), new Gson().fromJson(preferences.getString("fullyDownloadedSmallFiles", null), List.class));
    }

    @Test
    public void scrollingLoadsTheNextNineUntilTheEndOfTheList() throws Exception {
        // launch is used rather than launchGallery, so the observer is registered before later
        // pages arrive.
        MainActivity main = AppHost.launch();
        // The rows the adapter was told of, which the RecyclerView lays out.
        int[] notified = {0};
        // Each loading row that is inserted and then removed cancels out. The net count is the
        // number of real rows added after registration.
        main.wallpaperAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                notified[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notified[0] -= count;
            }
        });
        AppHost.loadAllPages(main);
        // Nine rows of three cover all 27 references.
        assertEquals(9, notified[0]);

        // The third page is indices 18 to 26, rows 6 to 8. The rows hold the very File objects
        // from wallpaperFiles.
        for (int i = 18; i < 27; i++) {
            assertSame(main.wallpaperFiles[i], Arrays.asList(main.wallpaperItems.get(i / 3).imageOne,
                    main.wallpaperItems.get(i / 3).imageTwo, main.wallpaperItems.get(i / 3).imageThree).get(i % 3));
        }
        // Past the end of the list the window is empty: no loading row is added and nothing loads.
        AppHost.runUntil(() -> main.wallpaperAdapter.loading, 2000);
        // Scrolling past the last page leaves an empty window at 27..27. No loading row is added
        // and no download starts.
        main.recyclerView.scrollBy(0, 50);
        AppHost.runUntil(() -> false, 1000);
        assertEquals(27, main.rangeStart);
        assertEquals(27, main.rangeEnd);
        assertEquals(9, main.wallpaperItems.size());
        assertFalse(main.wallpaperItems.contains(null));
        assertTrue(main.downloadingFiles.isEmpty());
    }

    @Test
    public void aLastPageShorterThanNineStillShows() throws Exception {
        MainActivity main = AppHost.launch();
        // The list is cut to 24 once read, while the first window of 18 loads.
        assertTrue(AppHost.runUntil(() -> main.wallpaperFiles != null, 10000));
        // The list is cut to 24 after wallpaperFiles exists. The last page then has 24 − 18 = 6
        // thumbnails, so it ends with 8 rows.
        MainActivity.recentList = new LinkedList<>(MainActivity.recentList.subList(0, 24));
        assertTrue(AppHost.runUntil(() -> {
            if (!main.wallpaperAdapter.loading) {
                main.recyclerView.scrollBy(0, 1);
            }
            return main.wallpaperItems.size() == 8 && !main.wallpaperItems.contains(null);
        }, 30000));
        assertEquals(24, main.rangeEnd);
        // Index 23 is row 23 / 3 = 7, position 23 % 3 = 2, which is imageThree.
        assertEquals(main.wallpaperFiles[23], main.wallpaperItems.get(7).imageThree);
    }

    @Test
    public void aDestroyedGalleryEndsItsWatcherAndGivesUpAnImageLoadThatKeepsFailing() throws Exception {
        // AppHost is not used here, so the server is started directly.
        WallpaperServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        controller.destroy();

        // Waits up to 2 seconds for the network watcher thread to end after destroy.
        main.networkWatcher.join(2000);
        assertFalse(main.networkWatcher.isAlive());
        // Glide refuses a destroyed activity each time; the load is tried twice and given up.
        ImageView view = new ImageView(app);
        // loadImage on the destroyed activity leaves the view without a drawable.
        main.wallpaperAdapter.loadImage(view, new File("thumb"));
        assertNull(view.getDrawable());
    }

    @Test
    public void thumbnailStillPendingAfterTenSecondsIsCancelledAndDownloadedAgain() throws Exception {
        WallpaperServer.start();
        // Only create runs, so the first window's requests are queued before any test hook is
        // added.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // The first window's requests wait in the stopped queue until their timeouts fire.
        main.requestQueue.stop();
        AtomicInteger queued = new AtomicInteger();
        AtomicInteger cancelled = new AtomicInteger();
        main.requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.isCanceled()) {
                cancelled.incrementAndGet();
            }
        });
        // 36 = the 18 first-window requests plus one new request for each of them once its timeout
        // cancels it. The wait allows up to 15 seconds.
        AppHost.runUntil(() -> queued.get() == 36, 15000);
        // Restarting the queue lets the second round of requests run.
        main.requestQueue.start();

        assertTrue(AppHost.runUntil(() -> main.mainLoadingLayout.getVisibility() == View.INVISIBLE, 10000));
        assertEquals(36, queued.get());
        assertEquals(18, cancelled.get());
        // Each of the 18 thumbnails is recorded once, even though two requests were queued for it.
        assertEquals(18, main.fullyDownloadedFiles.size());
    }
}
