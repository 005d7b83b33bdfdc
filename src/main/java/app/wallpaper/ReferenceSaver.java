/*
 * Saves MainActivity.recentList as JSON in MainActivity.preferences under "referencesLinkedList",
 * on its own thread.
 */
package app.wallpaper;

import android.content.SharedPreferences;

import com.cyvorio.freefirewallpapers.MainActivity;
import com.google.gson.Gson;

public class ReferenceSaver extends Thread
{
    /**
     * The activity argument is not kept; run reads only static fields.
     */
    public ReferenceSaver(MainActivity activity)
    {
    }

    @Override
    public void run()
    {
        SharedPreferences.Editor editor = MainActivity.preferences.edit();
        editor.putString("referencesLinkedList", new Gson().toJson(MainActivity.recentList));
        editor.apply();
    }
}
