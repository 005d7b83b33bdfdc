/*
 * Posts ShowItemsTask to the UI thread, spacing batches out when they come quickly.
 */
package app.wallpaper;

import com.cyvorio.freefirewallpapers.MainActivity;

public class ShowItemsDelayThread extends Thread{

    public ShowItemsDelayThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        // For example, last shown 1000 ms ago waits 500 ms; 3000 ms ago posts at once.
        if (System.currentTimeMillis() - activity.lastShownTime < 2500) {
            try {
                sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.activity.runOnUiThread(new ShowItemsTask(this));
    }

    public final MainActivity activity;
}
