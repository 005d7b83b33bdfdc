package app.wallpaper;

import android.util.Log;

import com.cyvorio.freefirewallpapers.MainActivity;

public class DownloadTimeoutThread extends Thread{
    public DownloadTimeoutThread(MainActivity activity, String name, int index) {
        this.activity = activity;
        this.name = name;
        this.index = index;
    }

    @Override
    public void run(){
        try {
            // After 10 s, a name still pending is cancelled, dropped from pending and retried on
            // the UI thread.
            Thread.sleep(10000);
            // DownloadCallback removes the name on success, so a finished download is left alone.
            if(this.activity.downloadingFiles.remove(name)) {
                this.activity.requestQueue.cancelAll(name);
                Log.i("MainActivity", "Download timeout :>" + MainActivity.recentList.get(index));
                this.activity.runOnUiThread(new ProgressNotifyTask(this, index));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final MainActivity activity;
    public final String name;
    public final int index;
}
