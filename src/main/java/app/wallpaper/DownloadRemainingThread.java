package app.wallpaper;

import com.cyvorio.freefirewallpapers.MainActivity;

public class DownloadRemainingThread extends Thread{

    public DownloadRemainingThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        // Downloads from startIndex up to, not including, endIndex, one call at a time on this
        // thread.
        for(int i = this.activity.startIndex; i< this.activity.endIndex; i++){
            MainActivity.downloadImage(this.activity, i);
        }
    }

    public final MainActivity activity;

}
