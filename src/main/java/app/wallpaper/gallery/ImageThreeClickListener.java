package app.wallpaper.gallery;

import android.view.View;

public final class ImageThreeClickListener implements View.OnClickListener
{
    public final WallpaperViewHolder holder;

    public ImageThreeClickListener(final WallpaperViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v)
    {
        // The last image is offset by two, so a getAdapterPosition() of 2 opens index 8. Holders never share an
        // index.
        this.holder.listener.openFullImage(this.holder.getAdapterPosition() * 3 + 2);
    }
}
