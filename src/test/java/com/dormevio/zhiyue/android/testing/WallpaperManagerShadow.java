package com.dormevio.zhiyue.android.testing;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implements;

/**
 * Stands in for Robolectric's own shadow of WallpaperManager, which names
 * android.app.wallpaper.WallpaperDescription (Android 16), a class that the SDK 35 android-all
 * lacks: shadowing WallpaperManager with it fails when the class loads (NoClassDefFoundError).
 * With this empty shadow the platform's own WallpaperManager runs, as on a device without a
 * wallpaper. Registered for all tests in robolectric.properties.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
}
