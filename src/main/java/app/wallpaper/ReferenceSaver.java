package app.wallpaper;

import android.content.SharedPreferences;

import com.cyvorio.freefirewallpapers.MainActivity;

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
        SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
        LinkedList<String> referenceList = MainActivity.referencesLinkedList;
        String referenceListString = new b.e.c.i().f(referenceList);
        editor.putString("referencesLinkedList", referenceListString);
        // apply writes in the background, so the thread does not wait for the disk.
        editor.apply();
    }
}
