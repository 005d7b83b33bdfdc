package app.wallpaper;

import com.cyvorio.freefirewallpapers.MainActivity;

public class DownloadRemainingThread extends Thread{

    public DownloadRemainingThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(){
        // Downloads from rangeStart up to, not including, rangeEnd, one call at a time on this
        // thread.
        for(int i = this.activity.rangeStart; i< this.activity.rangeEnd; i++){
            MainActivity.loadThumbnail(this.activity, i);
        }
    }

    public final MainActivity activity;

}
