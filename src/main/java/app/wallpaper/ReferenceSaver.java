package app.wallpaper;

import android.content.SharedPreferences;

import com.cyvorio.freefirewallpapers.MainActivity;
import com.google.gson.Gson;

import java.util.LinkedList;

/**
 * Stores the current reference order as a string under "referencesLinkedList", the key
 * WallpaperLoader reads on its next run.
 */
public class ReferenceSaver extends Thread
{
    public ReferenceSaver(MainActivity activity)
    {
    }

    @Override
    public void run()
    {
        SharedPreferences.Editor editor = MainActivity.preferences.edit();
        LinkedList<String> referenceList = MainActivity.recentList;
        String referenceListString = new Gson().toJson(referenceList);
        editor.putString("referencesLinkedList", referenceListString);
        // apply writes in the background, so the thread does not wait for the disk.
        editor.apply();
    }
}
