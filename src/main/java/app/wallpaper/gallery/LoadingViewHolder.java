/*
 * Holds the row shown for a null list entry: a progress bar that the adapter sets to indeterminate
 * when it binds the row.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvorio.freefirewallpapers.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder
{
    public ProgressBar progressBar;

    public LoadingViewHolder(View itemView)
    {
        super(itemView);
        progressBar = itemView.findViewById(R.id.progressBarItem);
    }
}
