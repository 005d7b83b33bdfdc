package app.wallpaper.rate;

/**
 * Pairs a label with a number. toString returns the label, so widgets that show objects as text
 * display the title.
 */
public class RateOption
{
    public final String title;
    public final int value;

    public RateOption(String title, Integer value)
    {
        this.title = title;
        // The Integer is unboxed here, so a null value throws NullPointerException.
        this.value = value;
    }

    @Override
    public String toString()
    {
        return this.title;
    }
}
