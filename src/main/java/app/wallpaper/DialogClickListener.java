/*
 * Dialog click listener that hands the tapped option's index to the activity's applyWallpaper.
 */
package app.wallpaper;

import android.content.DialogInterface;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final FullSizeImageViewActivity activity;

    /**
     * Called for a tap on a row of the list that ShowListDialogTask attaches this listener to;
     * optionIndex is that row's position in the adapter.
     */
    @Override
    public final void onClick(DialogInterface dialog, int optionIndex) {
        // With isPreNougat set, -1 replaces the chosen index; exceptions from applyWallpaper
        // are printed, not rethrown.
        optionIndex = activity.isPreNougat ? -1 : optionIndex;
        try {
            activity.applyWallpaper(optionIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DialogClickListener(FullSizeImageViewActivity activity) {
        this.activity = activity;
    }
}
