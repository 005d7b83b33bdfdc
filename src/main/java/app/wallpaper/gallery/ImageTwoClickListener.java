package app.wallpaper.gallery;

import android.view.View;

public final class ImageTwoClickListener implements View.OnClickListener
{
    public final WallpaperViewHolder holder;

    public ImageTwoClickListener(final WallpaperViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v)
    {
        // The middle image is offset by one, so a getAdapterPosition() of 2 opens index 7.
        this.holder.listener.openFullImage(this.holder.getAdapterPosition() * 3 + 1);
    }
}
