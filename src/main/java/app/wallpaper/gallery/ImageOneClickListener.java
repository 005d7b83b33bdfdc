package app.wallpaper.gallery;

import android.view.View;

public final class ImageOneClickListener implements View.OnClickListener
{
    public final WallpaperViewHolder holder;

    public ImageOneClickListener(final WallpaperViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v)
    {
        // Each holder shows three wallpapers, so the first image opens index getAdapterPosition() * 3. A getAdapterPosition() of 2
        // opens index 6.
        this.holder.listener.openFullImage(this.holder.getAdapterPosition() * 3);
    }
}
