/*
 * Derives disk cache locations and names. ImageCacheParams resolves a named folder under the app's
 * cache directory and creates it, hashKeyForDisk turns a url into the stem of a file name, and
 * getBitmapSize reports a bitmap's byte count for logging.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.HashUtils;

import java.io.File;

/**
 * Where cached images are kept on disk and the names they are kept under: the MD5 of their url.
 */
public class ImageCache {

    public static class ImageCacheParams {
        /**
         * Public and mutable; BitmapRecycler.getCacheFile reads it every time it builds a path.
         */
        public File diskCacheDir;

        public ImageCacheParams(Context context, String uniqueName) {
            diskCacheDir = getDiskCacheDir(context, uniqueName);
        }
    }

    /** A folder of the app's cache folder, external when there is one. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache folder is used instead.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String hashKeyForDisk(String url) {
        // The same url always gives the same key, so writes and lookups hit the same file.
        return HashUtils.md5(url);
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Example: a 100x100 ARGB_8888 bitmap reports 40000 bytes at 4 bytes per pixel.
        return bitmap.getByteCount();
    }
}
