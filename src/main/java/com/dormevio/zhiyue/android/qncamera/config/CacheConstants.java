/*
 * Holds one output folder path on external storage. It is computed once, when the class is first
 * loaded.
 */
package com.dormevio.zhiyue.android.qncamera.config;

import android.os.Environment;

/**
 * Where recorded and trimmed videos are written; VIDEO_DIR ends with a separator.
 */
public class CacheConstants {

    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory().getPath()
            + "/cutt/video/";
}
