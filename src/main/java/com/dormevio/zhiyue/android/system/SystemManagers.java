/*
 * Wraps one Context and the user's settings to answer device questions for the rest of the app:
 * screen sizes in pixels, connectivity, version and device strings, system services, and the
 * working folders. Instance methods read everything afresh from the context and keep no values, so
 * results follow configuration and network changes. Folder getters make their folder on demand.
 * Media folders sit under external app storage, or under internal files when that storage is
 * missing. Static helpers need only a Context and can be called before an instance exists.
 */
package com.dormevio.zhiyue.android.system;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;

import java.io.File;

/**
 * The device side of one app: its folders, the screen, the network state and system services.
 */
public class SystemManagers {

    final Context context;
    final UserSettings userSettings;

    public SystemManagers(Context context, UserSettings userSettings) {
        this.context = context;
        this.userSettings = userSettings;
    }

    public Context getContext() {
        return context;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept implicit intents, so true
        // means at least one such activity matches.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns empty rather than null when the lookup fails, so callers can use the result
            // directly.
            return "";
        }
    }

    public String getDeviceInfo() {
        // The result is the maker, a space and the model, then ";Android " and the release; with
        // release 10 the string ends ";Android 10".
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE;
    }

    public DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public int getStatusBarHeight() {
        // Reads the platform's own dimension by name. When no id is found (0), the height counts
        // as 0, and getContentHeight then gives the full screen height.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen height less the status bar. */
    public int getContentHeight() {
        return getScreenHeight() - getStatusBarHeight();
    }

    public int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /** Screens wider than 320dp show images in three columns. */
    public int getImageThreshold() {
        // With density 2.0 the threshold is 640 pixels, and with 3.0 it is 960. The cast
        // truncates, so a density of 1.33 gives 425.
        return (int) (320 * getDisplayMetrics().density);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The active network must be both connected and of Wi-Fi type, so a Wi-Fi network that is
        // still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Updates download by themselves only on Wi-Fi, when the user has allowed it. */
    public boolean isAutoUpdateEnabled() {
        // The setting is checked first, so the connectivity lookup is skipped when the user has
        // turned auto download off.
        return userSettings.isWifiAutoDownload() && isWifi();
    }

    public LocationManagerProxy getLocationClient() {
        return LocationManagerProxy.getInstance(context);
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Object getSystemService(String name) {
        return context.getSystemService(name);
    }

    /**
     * Creates the folder and any missing parents on first use; every getter below that goes
     * through here gets a folder made on demand.
     */
    private File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File storageRoot() {
        // getExternalFilesDir gives null when shared storage is unavailable. The private files
        // folder then takes its place, so which area a media folder lands in depends on the state
        // at call time.
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    public File getCacheDir() {
        return context.getCacheDir();
    }

    public File getFilesDir() {
        return context.getFilesDir();
    }

    public File getDataDir() {
        // The data folder lives under private files, while the temp, audio cache and upload
        // folders live under the cache folder, which the system may clear when space runs low.
        return dir(context.getFilesDir(), "data");
    }

    public File getTempDir() {
        return dir(context.getCacheDir(), "temp");
    }

    /** The image loader's own folder (ImageFileCache), where the local names of images point. */
    public File getImageCacheDir() {
        return ImageCache.getDiskCacheDir(context, ".images");
    }

    public File getAudioCacheDir() {
        return dir(context.getCacheDir(), "audio");
    }

    public File getUploadDir() {
        return dir(context.getCacheDir(), "upload");
    }

    /**
     * The folder that images are stored in before they are uploaded.
     */
    public File getImageDir() {
        return dir(storageRoot(), "image");
    }

    public File getVideoDir() {
        return dir(storageRoot(), "video");
    }

    public File getAudioDir() {
        return dir(storageRoot(), "audio");
    }

    public File getRecordDir() {
        return dir(storageRoot(), "record");
    }

    public File getSharedDir() {
        return dir(storageRoot(), "shared");
    }

    public File getDownloadDir() {
        return dir(storageRoot(), "download");
    }

    public long getCacheSize() {
        // Measures only the internal cache folder, while CacheTask also clears the external one. A
        // result of 0 makes CacheTask skip all clearing, even when the external cache has files.
        return sizeOf(context.getCacheDir());
    }

    /**
     * Sums the lengths of regular files recursively; folders themselves add nothing. A null or
     * missing file counts 0, as does a folder whose listing returns null. A folder holding a
     * 100-byte file and a subfolder with a 50-byte file gives 150.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }
}
