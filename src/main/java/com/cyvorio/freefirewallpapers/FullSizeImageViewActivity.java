/*
 * Shows one wallpaper full-screen, downloads it with Volley and applies it to the home screen, the
 * lock screen or both. onCreate looks up the image name for the "url" extra in
 * MainActivity.urlsByName, derives a cache file under pubg_wallpapers and calls downloadImage.
 * downloadImage requeues itself every 10 seconds for as long as downloading stays true. loadBitmap
 * shows the target dialog and decodes imageFile into wallpaperBitmap, which applyWallpaper then
 * hands to WallpaperManager on a worker thread. A successful apply moves the url to the front of
 * the recent list saved under "referencesLinkedList".
 */
package com.cyvorio.freefirewallpapers;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.wallpaper.ApplyProgressHideTask;
import app.wallpaper.ApplyProgressShowTask;
import app.wallpaper.FullImageResponseListener;
import app.wallpaper.ImageErrorListener;
import app.wallpaper.ShowListDialogTask;
import app.wallpaper.WallpaperInfoClickListener;
import app.wallpaper.rate.RateOption;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.material.button.MaterialButton;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FullSizeImageViewActivity extends AppCompatActivity {
    /**
     * Value of the "url" intent extra; it is the key into MainActivity.urlsByName and the entry
     * moved to the front of the recent list after a successful apply.
     */
    public String url;
    public String imageName;
    public MaterialAlertDialogBuilder dialogBuilder;
    public ImageView fullSizeImageView;
    public MaterialButton applyButton;
    public LinearLayout loadingLayout;
    public TextView loadingTextView;

    /**
     * wallpaperApplied together with selectedTarget lets applyWallpaper skip a repeated request
     * for the same target.
     */
    public boolean wallpaperApplied = false;
    public int selectedTarget;
    /**
     * True while a download is pending; the 10-second watchdog in downloadImage restarts the
     * request for as long as this stays set.
     */
    public boolean downloading = false;

    public RequestQueue downloader;

    public File imageFile;
    public Bitmap wallpaperBitmap;
    /**
     * Set for API levels below 24, where WallpaperManager has no per-screen flags; loadBitmap then
     * offers the two-item option list.
     */
    public boolean isPreNougat = false;
    public boolean resultToastShown;
    /**
     * Replaced by a new instance on every applyWallpaper call; the worker thread sets it only
     * after every setBitmap call has returned without throwing.
     */
    public AtomicBoolean applySucceeded;

    /**
     * Target codes used by applyWallpaper: -1 sets the wallpaper without flags, 0 the home screen
     * only, 1 the lock screen only, and any other value both.
     */
    public static final int HOME_TARGET = 0;

    /** Runs applyWallpaper's work; the progress tasks reach the activity through it. */
    public class ApplyWallpaperThread extends Thread {
        public final FullSizeImageViewActivity activity = FullSizeImageViewActivity.this;
    }


    /**
     * Stops the request queue's dispatchers, deletes the downloaded file and clears
     * MainActivity.isViewerOpen; finish() closes the screen in place of super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        downloader.stop();
        Log.i("FullSizeImageViewActi", "onBackPressed: deleting useless file.");
        imageFile.delete();
        MainActivity.isViewerOpen = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_size_image_view);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, so the image can
        // draw under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Get references to UI elements
        loadingLayout = findViewById(R.id.loadingLayout);
        applyButton = findViewById(R.id.applyButton);
        loadingTextView = findViewById(R.id.loadingTextView);
        downloader = Volley.newRequestQueue(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // A url that is missing from the map yields a null name, and the check below then ends the
        // activity.
        imageName = MainActivity.urlsByName.get(url);

        // Any missing or empty value finishes the activity before imageFile is set, and the return
        // keeps the rest of onCreate from running.
        if (url == null || url.isEmpty() || imageName == null || imageName.isEmpty()) {
            finish();
            return;
        }

        Log.i("url", url);
        Log.i("url", imageName);

        File folder = new File(getFilesDir().getAbsolutePath() + "/pubg_wallpapers/");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Slashes become ":slash" so that the name stays a single file in the folder rather than
        // nested directories, e.g. "cars/red.jpg" becomes "cars:slashred.jpg".
        String fileName = imageName;
        while (fileName.contains("/")) {
            fileName = fileName.replace("/", ":slash");
        }

        // java.io.File drops the trailing separator, so this path names a plain file inside the
        // folder.
        imageFile = new File(folder.getAbsolutePath() + "/"+fileName+"/");
        fullSizeImageView = findViewById(R.id.fullSizeImageView);

        // The image name, not the url extra, is what downloadImage sends as the request URL.
        downloadImage(imageName);

        /* Click Listeners **/
        applyButton.setOnClickListener(new WallpaperInfoClickListener(this));

        // Set after the request is queued; Volley delivers responses on the main thread, so no
        // listener runs before onCreate returns.
        isPreNougat = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /**
     * Queues an uncached request tagged with the file name and starts a watchdog thread; a
     * maxWidth and maxHeight of 0 make Volley decode without downscaling.
     */
    public final void downloadImage(final String url) {
        downloading = true;
        long startTime = System.currentTimeMillis();

        Request<Bitmap> request = new ImageRequest(url,
                new FullImageResponseListener(this, startTime), 0, 0,
                ImageView.ScaleType.FIT_XY, null,
                new ImageErrorListener(this));

        // The same file name is passed to downloader.cancelAll before a retry.
        request.setTag(imageFile.getName());
        request.setShouldCache(false);
        downloader.add(request);
        // Restarts the download if it is still running after 10 seconds
        new Thread() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the check below runs at once.
                    Thread.sleep(10_000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each restart calls downloadImage again, which starts a new watchdog, so a
                // download still pending after 10, 20 or 30 seconds is cancelled and requeued
                // every time until downloading is cleared.
                if (downloading) {
                    Log.i("Downloading ", "Restarted :>" + imageName);
                    downloader.cancelAll(imageFile.getName());
                    downloadImage(url);
                }
            }
        }.start();
    }

    /**
     * Builds the target choices, posts the list dialog and then decodes imageFile into
     * wallpaperBitmap on the calling thread. Below API 24 the list has two entries; otherwise it
     * has three, in the order home, lock, both.
     */
    public final void loadBitmap() {
        RateOption[] targetOptions = {
                new RateOption("  Set as Home screen", R.drawable.ic_baseline_phone_android_24),
                new RateOption("  Set as Lock screen", R.drawable.ic_baseline_lock_24),
                new RateOption("  Set Both", R.drawable.ic_baseline_phonelink_lock_24),
        };

        RateOption[] preNougatOptions = {
                new RateOption("  Set Wallpaper", R.drawable.ic_baseline_phonelink_lock_24),
                new RateOption("  Save to Gallery", R.drawable.ic_baseline_save_alt_24)
        };

        RateOption[] options = isPreNougat ? preNougatOptions : targetOptions;
        ArrayAdapter<RateOption> adapter = new ArrayAdapter<RateOption>(
                this,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                options){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                //Use super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                //Put the image on the TextView
                tv.setTextSize(18f);
                // The position indexes the same options array the adapter was built from, so each
                // row gets its own icon as a left drawable.
                tv.setCompoundDrawablesWithIntrinsicBounds(options[position].iconResId, 0, 0, 0);

                return v;
            }
        };

        try {
            // runOnUiThread runs the task at once when called on the main thread and posts it
            // otherwise, so the dialog can appear before the decoding below finishes.
            runOnUiThread(new ShowListDialogTask(this, adapter));
            try (FileInputStream in = new FileInputStream(imageFile)) {
                // decodeStream returns null for data it cannot decode; a missing file throws
                // before this assignment and leaves wallpaperBitmap unchanged.
                wallpaperBitmap = BitmapFactory.decodeStream(in);
            }
            Log.i("map", "Successfully got");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the WallpaperManager calls on an ApplyWallpaperThread, with progress shown before and
     * hidden after through tasks posted to the main thread.
     */
    public final void applyWallpaper(final int target) {
        applySucceeded = new AtomicBoolean(false);
        resultToastShown = false;

        // Repeating the last applied target only shows a toast; a different target goes ahead and
        // becomes selectedTarget.
        if (wallpaperApplied && selectedTarget == target) {
            Toast.makeText(this, "Wallpaper already applied", Toast.LENGTH_SHORT).show();
            return;
        }

        selectedTarget = target;

        Thread applyThread = new ApplyWallpaperThread() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new ApplyProgressShowTask(this));

                    WallpaperManager manager = WallpaperManager.getInstance(FullSizeImageViewActivity.this);
                    if (target == -1) {
                        manager.setBitmap(wallpaperBitmap);
                    } else if (target == HOME_TARGET) {
                        // The flag-taking setBitmap overload exists from API 24; the null crop
                        // hint uses the whole bitmap and false turns off backup.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            manager.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        }
                    } else {
                        if (target == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                manager.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_LOCK);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                manager.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                                manager.setBitmap(wallpaperBitmap, null, false, WallpaperManager.FLAG_LOCK);
                            }
                        }
                    }
                    // Reached only if every setBitmap call above returned; any exception skips it
                    // and is only printed.
                    applySucceeded.set(true);
                } catch(Exception e) {
                    e.printStackTrace();
                }

                // The hide task is posted after success and after failure alike.
                runOnUiThread(new ApplyProgressHideTask(this));
                if (applySucceeded.get()) {
                    LinkedList<String> recentList = MainActivity.loadStringList("referencesLinkedList");

                    // Removing the url first keeps a single copy of it: for [a, b, c], applying b
                    // gives [b, a, c], most recent first.
                    recentList.remove(url);
                    recentList.add(0, url);

                    SharedPreferences.Editor preferencesEditor = MainActivity.preferences.edit();
                    preferencesEditor.putString("referencesLinkedList", new Gson().toJson(recentList));
                    // apply writes to disk asynchronously, while the in-memory preferences already
                    // hold the new list.
                    preferencesEditor.apply();
                }
            }
        };

        applyThread.start();
    }

}
