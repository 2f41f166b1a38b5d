/*
 * Manages per-session cache folders for thumbnails and removes them recursively.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;

import java.io.File;

/**
 * The editor's thumbnail folder, and removal of it when the editor closes.
 */
public class VideoCacheUtils {

    /**
     * A new folder under the app's cache for one editing session, created if missing.
     */
    public static String getThumbnailDir(Context context) {
        // The millisecond timestamp gives each call its own subfolder, so sessions do not
        // overwrite each other's frame files.
        File dir = new File(context.getCacheDir(), "video_thumbnails/" + System.currentTimeMillis());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children go first
        // because a directory must be empty to be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
