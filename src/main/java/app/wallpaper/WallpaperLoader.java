/*
 * Builds the map from wallpaper names to URLs from a raw text resource, then orders
 * MainActivity.recentList and prepares the activity for paging, all on a background thread. run
 * reads the whole resource into one string, cuts out each record between "key:" and ":end" with
 * regexes, and fills MainActivity.urlsByName. It then rebuilds recentList: names from
 * loadStringList that are still in the map come first, in that order, followed by every other key.
 * ReferenceSaver then stores that order, and a step on the UI thread sizes the per-reference
 * arrays, sets the first window and starts DownloadRemainingThread.
 */
package app.wallpaper;

import android.util.Log;

import com.cyvorio.freefirewallpapers.MainActivity;
import com.cyvorio.freefirewallpapers.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallpaperLoader extends Thread
{
    public final MainActivity activity;

    public WallpaperLoader(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        long startTime = System.currentTimeMillis();

        MainActivity.urlsByName = new HashMap<>();
        Objects.requireNonNull(activity);
        Log.d("MainActivity", "readUrlsFile: yes");
        InputStream inputStream = activity.getResources().openRawResource(R.raw.pubg_wallpapers_hash);
        StringBuilder jsonData = new StringBuilder();
        BufferedReader jsonReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String jsonLineTemp;
        try
        {
            // readLine drops line breaks, so a record spread over several lines becomes one piece
            // of text before matching.
            while ((jsonLineTemp = jsonReader.readLine()) != null)
                jsonData.append(jsonLineTemp);
            jsonReader.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // The match is non-greedy, so each record ends at the first ":end" after its "key:".
        Pattern pattern = Pattern
                .compile("key:(.*?):end");

        Matcher matcher = pattern.matcher(jsonData);
        // For a record like >"a",value:>"b", the key pattern takes a and the value pattern takes
        // b.
        Pattern patternKey = Pattern
                .compile(">\"(.*?)\",");
        Pattern patternValue = Pattern
                .compile("value:>\"(.*?)\"");
        Matcher keyMatcher;
        Matcher valueMatcher;

        while (matcher.find())
        {
            String record = matcher.group(1);
            String key = "";
            String value = "";
            try
            {
                if (record == null)
                    throw new Exception("Something wrong with txt file pubg_wallpapers_hash");

                keyMatcher = patternKey.matcher(record);

                valueMatcher = patternValue.matcher(record);

                if (keyMatcher.find())
                    key = keyMatcher.group(1);

                if (valueMatcher.find())
                    value = valueMatcher.group(1);

                // only an entry where both key and value are empty is rejected
                if ((key != null && value != null) && (key.length() < 1 && value.length() < 1))
                    throw new Exception("Something wrong with txt file pubg_wallpapers_hash");

                // A repeated key replaces the URL stored for it earlier.
                MainActivity.urlsByName.put(key, value);

            }
            catch (Exception e)
            {
                e.printStackTrace();
                // One bad record ends all parsing; entries read before it stay in the map.
                break;
            }
        }

        MainActivity.recentList = new LinkedList<>();

        Objects.requireNonNull(activity);
        for (String reference : MainActivity.loadStringList("referencesLinkedList"))
        {
            if (MainActivity.urlsByName.containsKey(reference))
                MainActivity.recentList.add(reference);
        }

        // HashMap key order is unspecified, so names not saved before follow in no fixed order.
        for (String key : MainActivity.urlsByName.keySet())
        {
            if (!MainActivity.recentList.contains(key))
                MainActivity.recentList.add(key);
        }

        // Started only after both loops, so the saved list also holds names that are new in this
        // run.
        new ReferenceSaver(activity).start();

        Log.i("MainActivity", "Size :>" + MainActivity.recentList.size());

        this.activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                MainActivity local = WallpaperLoader.this.activity;
                Objects.requireNonNull(local);
                // Both arrays hold one slot per reference. The first window runs from 0 to 18 (or
                // the last whole row), and each scroll page moves it on by 9.
                local.downloadedFlags = new boolean[MainActivity.recentList.size()];
                local.downloadingFiles = Collections.synchronizedList(new ArrayList<>());
                local.wallpaperFiles = new File[MainActivity.recentList.size()];
                local.rangeStart = 0;
                // With 14 references, 14 / 3 * 3 is 12, so rangeEnd is 12 and the last two are
                // outside the first window.
                local.rangeEnd = Math.min(18, MainActivity.recentList.size() / 3 * 3);
                // The adapter's scroll listener only moves the window on while loading is false,
                // so this holds back paging.
                local.wallpaperAdapter.loading = true;
                new DownloadRemainingThread(local).start();
            }
        });

        long timeTaken = System.currentTimeMillis() - startTime;
        Log.i("MainActivity", "run: timeTaken: " + timeTaken);
    }
}
