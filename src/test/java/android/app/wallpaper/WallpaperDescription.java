// Host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 (SDK 36) class
// in its methods, and SDK 35's framework jar lacks it, so WallpaperManager can't load under SDK 35
// without it. Only the name is needed: nothing on SDK 35 calls it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
