package app.wallpaper.rate;

/**
 * Pairs a label with an icon's drawable id. toString returns the label, so widgets that show
 * objects as text display the title.
 */
public class RateOption
{
    public final String title;
    public final int iconResId;

    public RateOption(String title, Integer iconResId)
    {
        this.title = title;
        // The Integer is unboxed here, so a null iconResId throws NullPointerException.
        this.iconResId = iconResId;
    }

    @Override
    public String toString()
    {
        return this.title;
    }
}
