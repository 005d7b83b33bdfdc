/*
 * Builds the activity's wallpaper-apply dialog on the UI thread and stores the builder in
 * dialogBuilder, where WallpaperInfoClickListener later creates and shows it. Rows come from the
 * given adapter; a tap goes to DialogClickListener.
 */
package app.wallpaper;

import android.widget.ListAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class ShowListDialogTask implements Runnable {

    public ShowListDialogTask(FullSizeImageViewActivity activity, ListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        MaterialAlertDialogBuilder dialogBuilder = activity.dialogBuilder = new MaterialAlertDialogBuilder(activity);
        DialogClickListener listener = new DialogClickListener(activity);
        dialogBuilder.setAdapter(adapter, listener);
    }

    public final FullSizeImageViewActivity activity;
    public final ListAdapter adapter;
}
