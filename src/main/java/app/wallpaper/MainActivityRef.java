/*
 * Immutable holder for a single MainActivity reference, set once in the constructor.
 */
package app.wallpaper;

import com.cyvorio.freefirewallpapers.MainActivity;

public final class MainActivityRef{
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
