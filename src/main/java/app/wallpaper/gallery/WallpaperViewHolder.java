package app.wallpaper.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ImageClickHandler;

import com.cyvorio.freefirewallpapers.R;

/**
 * Row view with three images. Each image's click listener turns this holder's getAdapterPosition() into a wallpaper
 * index, from getAdapterPosition() * 3 up to getAdapterPosition() * 3 + 2.
 */
public class WallpaperViewHolder extends RecyclerView.ViewHolder
{
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    /**
     * Assigned by WallpaperAdapter on every bind rather than here, because holders are reused
     * across rows.
     */
    public ImageClickHandler listener;

    public WallpaperViewHolder(View itemView)
    {
        super(itemView);
        this.firstImage = itemView.findViewById(R.id.item_imageView1);
        this.secondImage = itemView.findViewById(R.id.item_imageView_2);
        this.thirdImage = itemView.findViewById(R.id.item_imageView_3);

        this.firstImage.setOnClickListener(new ImageOneClickListener(this));
        this.secondImage.setOnClickListener(new ImageTwoClickListener(this));
        this.thirdImage.setOnClickListener(new ImageThreeClickListener(this));
    }

}
