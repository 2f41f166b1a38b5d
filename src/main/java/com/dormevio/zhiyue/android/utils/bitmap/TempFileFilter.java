/*
 * FileFilter that accepts only files whose absolute path ends in ".tmp"; clearTempFiles uses it to
 * remove unfinished downloads.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import java.io.File;
import java.io.FileFilter;

class TempFileFilter implements FileFilter {
    final ImageFileCache cache;

    TempFileFilter(ImageFileCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean accept(File pathname) {
        return pathname.getAbsolutePath().endsWith(".tmp");
    }
}
