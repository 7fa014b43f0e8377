// Test host only, stand-in for the Android 16 class android.app.wallpaper.WallpaperDescription: Robolectric
// 4.18.1's ShadowWallpaperManager names it in method signatures, and android-all 35 lacks it, so
// WallpaperManager could not load under Robolectric (NoClassDefFoundError). Nothing uses it.
package android.app.wallpaper;

/**
 * Needs no members; only the class name has to resolve.
 */
public final class WallpaperDescription {
}
