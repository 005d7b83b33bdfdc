package app.wallpaper;

import android.util.Log;
import android.view.View;

import app.wallpaper.gallery.WallpaperItem;

public final class ShowItemsTask implements Runnable {

    public ShowItemsTask(ShowItemsDelayThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The index of the first new item, whether or not a trailing progress item is found.
        int progressIndex = owner.activity.wallpaperItems.size();
        owner.activity.lastShownTime = System.currentTimeMillis();

        //remove progress item
        if (owner.activity.wallpaperItems.size() > 0) {
            // A null last element is the progress placeholder; it is removed and its index becomes
            // the notify position.
            if (owner.activity.wallpaperItems.get(owner.activity.wallpaperItems.size() - 1) == null) {
                progressIndex = owner.activity.wallpaperItems.size() - 1;
                owner.activity.wallpaperItems.remove(progressIndex);
                owner.activity.wallpaperAdapter.notifyItemRemoved(progressIndex);
            }
        }

        // wallpaperFiles holds three entries per item, so the range must cover whole triples; e.g. 0
        // to 9 gives three items.
        for (int i = owner.activity.rangeStart; i < owner.activity.rangeEnd; i += 3) {
            owner.activity.wallpaperItems.add(new WallpaperItem(owner.activity.wallpaperFiles[i], owner.activity.wallpaperFiles[i + 1], owner.activity.wallpaperFiles[i + 2]));
        }
        try {
            Log.i("MainActivity", "run: showing items");
            owner.activity.mainLoadingLayout.setVisibility(View.INVISIBLE);
            // If this throws, the flag below is not reset.
            owner.activity.wallpaperAdapter.notifyItemRangeInserted(progressIndex, owner.activity.wallpaperItems.size() - progressIndex);
            owner.activity.wallpaperAdapter.loading = false;
        } catch (Exception e) {
            Log.i("MainActivity", "onCreate: adding images error: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public final ShowItemsDelayThread owner;

}
