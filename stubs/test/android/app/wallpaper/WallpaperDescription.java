package android.app.wallpaper;

/**
 * Stand-in for the Android 16 class that Robolectric's WallpaperManager shadow names and the
 * SDK 35 jar lacks; empty, on the test class path only.
 */
public final class WallpaperDescription {
}
