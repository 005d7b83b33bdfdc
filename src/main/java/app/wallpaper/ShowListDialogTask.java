package app.wallpaper;

import android.widget.ListAdapter;

import androidx.appcompat.app.AlertController;

import com.cyvorio.freefirewallpapers.FullSizeImageViewActivity;

public final class ShowListDialogTask implements Runnable {

    public ShowListDialogTask(FullSizeImageViewActivity activity, ListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        FullSizeImageViewActivity activity = this.activity;
        ListAdapter adapter = this.adapter;
        // Stored on the activity so WallpaperInfoClickListener can show it later.
        b.e.a.b.n.b_2 dialogBuilder = activity.dialogBuilder = new b.e.a.b.n.b_2(activity);
        AlertController.b_2 params = dialogBuilder.a_5;
        DialogClickListener listener = new DialogClickListener(activity);
        // Sets the list items and their click handler straight on the builder's params.
        params.g = adapter;
        params.h = listener;
    }

    public final FullSizeImageViewActivity activity;
    public final ListAdapter adapter;
}
