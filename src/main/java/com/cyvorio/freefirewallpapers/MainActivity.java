/*
 * Runs the gallery screen. It sets up the vertical RecyclerView with its WallpaperAdapter, starts
 * the WallpaperLoader and NetworkWatcherThread threads, and builds a Firebase Database reference
 * to "Feedback" for the rating dialog. Thumbnails for recentList entries are cached under
 * pre_pubg_wallpapers. loadThumbnail either marks an entry done from a file recorded in
 * fullyDownloadedFiles or queues a Volley download with a timeout thread. checkDownloads starts
 * ShowItemsDelayThread once every flag in [rangeStart, rangeEnd) is set. String lists are stored
 * in shared preferences as Gson JSON, and each launch increments the stored session count.
 */
package com.cyvorio.freefirewallpapers;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.DownloadCallback;
import app.wallpaper.DownloadTimeoutThread;
import app.wallpaper.ErrorLogListener;
import app.wallpaper.ImageClickHandler;
import app.wallpaper.MainActivityRef;
import app.wallpaper.NetworkWatcherThread;
import app.wallpaper.ShowItemsDelayThread;
import app.wallpaper.StringListToken;
import app.wallpaper.WallpaperLoader;
import app.wallpaper.gallery.WallpaperAdapter;
import app.wallpaper.gallery.WallpaperItem;
import app.wallpaper.rate.RateDialogManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseDatabaseComponent;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoManager;
import com.google.firebase.database.core.utilities.ParsedUrl;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.core.view.QueryParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * The gallery screen. Its static fields (preferences, urlsByName, isViewerOpen, recentList) are
 * read from other activities, so they stay valid only after this onCreate has run.
 */
public class MainActivity extends AppCompatActivity {
    public static SharedPreferences preferences;
    /**
     * Source of the thumbnail urls: loadThumbnail reads entry i both as the request url and, with
     * slashes replaced, as the file name.
     */
    public static LinkedList<String> recentList;
    public final ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();
    /**
     * Maps a url to its image name; FullSizeImageViewActivity looks up its "url" extra here.
     */
    public static HashMap<String, String> urlsByName;

    public RecyclerView recyclerView;
    public WallpaperAdapter wallpaperAdapter;
    public ConstraintLayout mainLoadingLayout;

    /**
     * wallpaperFiles and downloadedFlags are indexed in step with recentList; loadThumbnail sets
     * entry i's flag when a recorded cached file exists.
     */
    public File[] wallpaperFiles;
    public File preDownloadFolder;
    public RequestQueue requestQueue;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean[] downloadedFlags;
    public RateDialogManager rateDialog;
    public NetworkWatcherThread networkWatcher;
    public static boolean noAdsPurchased;

    public boolean isOnline = true;
    public long lastShownTime = Long.MAX_VALUE;

    public static int sessionCount;
    public static boolean isViewerOpen;

    /**
     * rangeStart is inclusive and rangeEnd exclusive; together they bound the slice of
     * downloadedFlags that checkDownloads inspects.
     */
    public int rangeStart;
    public int rangeEnd;

    /**
     * Absolute paths of thumbnails recorded as complete, loaded from "fullyDownloadedSmallFiles";
     * a file on disk counts as cached only if its exact path is listed here.
     */
    public ArrayList<String> fullyDownloadedFiles;
    /**
     * Sanitized names of thumbnails whose requests have been queued; each name is also that
     * request's tag.
     */
    public List<String> downloadingFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar topAppBar = findViewById(R.id.topAppBar);
        setSupportActionBar(topAppBar);


        requestQueue = Volley.newRequestQueue(MainActivity.this);
        mainLoadingLayout = findViewById(R.id.main_loadingLayout);

        String path = getFilesDir().getAbsolutePath() + "/pre_pubg_wallpapers/";
        preDownloadFolder = new File(path);
        preferences = getSharedPreferences("WallpapersPreferences", Context.MODE_PRIVATE);

        // On first launch the key is missing, Gson returns null for the null string, and the next
        // line substitutes an empty list.
        ArrayList<String> gotList = new Gson().fromJson(preferences.getString("fullyDownloadedSmallFiles", null), new StringListToken().getType());

        fullyDownloadedFiles = gotList == null ? new ArrayList<>() : gotList;

        if (!preDownloadFolder.exists()) {
            preDownloadFolder.mkdirs();
        }

        recyclerView = findViewById(R.id.myRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        wallpaperAdapter = new WallpaperAdapter(wallpaperItems, this, recyclerView);

        recyclerView.setAdapter(wallpaperAdapter);

        // Initialise the library singletons
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // The downloader library reads its HTTP client and database helper from ComponentHolder,
        // so these are set before any download starts; the queue singleton is created only when
        // none exists, checked again under the class lock.
        ComponentHolder componentHolder = ComponentHolder.INSTANCE;
        componentHolder.httpClient = httpClient;
        componentHolder.dbHelper = new NoOpsDbHelper();
        if (DownloadRequestQueue.instance == null) {
            synchronized (DownloadRequestQueue.class) {
                if (DownloadRequestQueue.instance == null) {
                    DownloadRequestQueue.instance = new DownloadRequestQueue();
                }
            }
        }

        // WallpaperLoader and NetworkWatcherThread run as separate threads; onDestroy interrupts
        // the watcher.
        WallpaperLoader wallpaperLoader = new WallpaperLoader(MainActivity.this);

        wallpaperLoader.start();
        networkWatcher = new NetworkWatcherThread(this);
        networkWatcher.start();

        wallpaperAdapter.scrollCallback = new MainActivityRef(this);
        wallpaperAdapter.clickListener = new ImageClickHandler(this);

        // Resolve the database URL of the Firebase app
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        String dbUrl = firebaseApp.options.databaseUrl;
        if (dbUrl == null) {
            firebaseApp.checkNotDeleted();
            if (firebaseApp.options.projectId == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            firebaseApp.checkNotDeleted();
            dbUrl = "https://" + firebaseApp.options.projectId + "-default-rtdb.firebaseio.com";
        }

        FirebaseDatabase mDatabase;
        // Under the class lock the URL is checked for emptiness and parsed, and it must name the
        // database root; a URL with a path such as .../items throws.
        synchronized (FirebaseDatabase.class) {
            if (TextUtils.isEmpty(dbUrl)) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            Objects.requireNonNull(firebaseApp, "Provided FirebaseApp must not be null.");
            firebaseApp.checkNotDeleted();
            FirebaseDatabaseComponent databaseComponent = firebaseApp.components.get(FirebaseDatabaseComponent.class);
            Objects.requireNonNull(databaseComponent, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = Utilities.parseUrl(dbUrl);
            if (!parsedUrl.path.isEmpty()) {
                String message = "Specified Database URL '" + dbUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString();
                throw new DatabaseException(message);
            }
            mDatabase = databaseComponent.get(parsedUrl.repoInfo);
        }

        // Locking on the instance creates mDatabase.repo only once, even when several callers get
        // here together.
        synchronized (mDatabase) {
            if (mDatabase.repo == null) {
                mDatabase.repo = RepoManager.getRepo(mDatabase.app, mDatabase.repoInfo, mDatabase);
            }
        }

        Repo mRepo = mDatabase.repo;

        Path rootPath = Path.EMPTY_PATH;
        QueryParams defaultParams = QueryParams.DEFAULT_PARAMS;
        // rootPath is the empty path, so the root-path validation branch is the one taken.
        if (rootPath.isEmpty()) {
            Validation.validateRootPathString("Feedback");
        } else {
            Validation.validatePathString("Feedback");
        }
        // The reference points at the child "Feedback" of the database root and is handed to
        // RateDialogManager.
        Path mPath = rootPath.child(new Path("Feedback"));

        DatabaseReference ref = new DatabaseReference(mRepo, mPath);

        rateDialog = new RateDialogManager(ref, MainActivity.this, 3, "Rate 5 star for your favorite wallpapers");

        // Walking the folder is disk I/O, so the size is logged from a background thread.
        new Thread() {
            @Override
            public void run() {
                Log.i("MainActivity", "onCreate: size of downloads folder: "+folderSize(preDownloadFolder));
            }
        }.start();


        // sessionCount holds the incremented value: a stored 4 becomes 5 both in memory and in
        // preferences, and a first launch stores 1.
        sessionCount = preferences.getInt("session", 0);
        preferences.edit().putInt("session", ++sessionCount).apply();
        noAdsPurchased = preferences.getBoolean("noAdsPurchased", false);
    }

    /**
     * Writes the bitmap as JPEG at quality 100, truncating any existing file at filePath. A null
     * bitmap writes nothing, and errors are only printed, so the caller gets no failure signal.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                try {
                    out = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * i indexes recentList, wallpaperFiles and downloadedFlags alike, so both arrays must be at
     * least as long as recentList.
     */
    public static void loadThumbnail(MainActivity activityRef, int i) {
        // Slashes become ":slash" so that each url maps to one file directly inside
        // preDownloadFolder.
        String name = recentList.get(i);
        while (name.contains("/")) {
            name = name.replace("/", ":slash");
        }

        try {
            activityRef.wallpaperFiles[i] = new File(
                    activityRef.preDownloadFolder.getAbsolutePath() + "/" + name + "/");

            if (activityRef.wallpaperFiles[i].exists()) {
                // An existing file counts only if its absolute path is in fullyDownloadedFiles; a
                // file that is present but not listed is downloaded again.
                if (activityRef.fullyDownloadedFiles.contains(activityRef.wallpaperFiles[i].getAbsolutePath())) {
                    activityRef.downloadedFlags[i] = true;
                    // Each cached hit rechecks whether the current range is complete.
                    activityRef.checkDownloads();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // wallpaperFiles[i] is null here only if building the File threw above.
        if (activityRef.wallpaperFiles[i] != null) {
            long startTime = System.currentTimeMillis();

            // The request uses the original url from recentList, while the sanitized name serves
            // as the tag, the file name and the entry in downloadingFiles.
            Request<Bitmap> request = new ImageRequest(recentList.get(i),
                    new DownloadCallback(activityRef, i, name, startTime), 0, 0,
                    ImageView.ScaleType.FIT_XY, null,
                    new ErrorLogListener(activityRef));

            activityRef.downloadingFiles.add(name);
            // The tag lets requestQueue.cancelAll cancel this request by name.
            request.setTag(name);
            request.setShouldCache(false);
            activityRef.requestQueue.add(request);
            // DownloadTimeoutThread receives the same name and index as the callback.
            new DownloadTimeoutThread(activityRef, name, i).start();

        }
    }

    /**
     * Starts ShowItemsDelayThread when every flag in [rangeStart, rangeEnd) is true; for the range
     * 10 to 15, flags 10 through 14 must be set. An empty range counts as complete, and each call
     * that finds the range complete starts another thread.
     */
    public final void checkDownloads() {
        boolean everythingLoaded = true;

        for (int i = rangeStart; i < rangeEnd; i++) {
            if (!downloadedFlags[i]) {
                everythingLoaded = false;
                break;
            }
        }

        if (everythingLoaded) {
            new ShowItemsDelayThread(this).start();
        }
    }

    /**
     * Hides Remove Ads once a purchase is recorded, and Rate App once the rating preferences hold
     * isAlreadyRated as true.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (noAdsPurchased) {
            MenuItem removeAdsItem = menu.findItem(R.id.removeAds);
            removeAdsItem.setVisible(false);
        }

        if (rateDialog.preferences.getBoolean("isAlreadyRated", false)) {
            MenuItem rateAppItem = menu.findItem(R.id.rateApp);
            rateAppItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reads the JSON list stored under key. A missing key gives a null string, for which Gson
     * returns null, so an empty list is returned instead and callers never get null. The static
     * preferences must already be set by onCreate.
     */
    public static LinkedList<String> loadStringList(String key) {
        String json = preferences.getString(key, null);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the LinkedList<String> element type for Gson.
        Type token = new TypeToken<LinkedList<String>>() {}.getType();

        LinkedList<String> gotList = gson.fromJson(json, token);
        gotList = gotList == null ? new LinkedList<>() : gotList;

        return gotList;
    }

    /**
     * Adds up file lengths recursively through subfolders; a null directory, or one whose
     * listFiles returns null, counts as 0 bytes.
     */
    public static long folderSize(File directory) {
        long length = 0;
        if (directory != null && directory.listFiles() != null) {
            for (File file : Objects.requireNonNull(directory.listFiles())) {
                if (file.isFile())
                    length += file.length();
                else
                    length += folderSize(file);
            }
        }
        return length;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to the superclass's result.
        switch (item.getItemId()) {
            case R.id.rateApp:
                rateDialog.showRateDialog();
                break;

            case R.id.removeAds:
                Toast.makeText(this, "Coming soon!", Toast.LENGTH_SHORT).show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The watcher thread is interrupted before the activity is torn down.
        networkWatcher.interrupt();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
