/*
 * Groups the three files shown in one row, for the first, second and third image views.
 */
package app.wallpaper.gallery;

import java.io.File;

public class WallpaperItem
{
    public File imageOne;
    public File imageTwo;
    public File imageThree;

    public WallpaperItem(File imageOne, File imageTwo, File imageThree)
    {
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }
}
