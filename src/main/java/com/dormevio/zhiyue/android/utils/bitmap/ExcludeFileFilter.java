/*
 * FileFilter that accepts every file whose absolute path is not in the given set, so the set names
 * the files to keep.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;

class ExcludeFileFilter implements FileFilter {
    final ImageFileCache cache;
    /**
     * This is a raw HashSet matched by exact string, so only a path written exactly as
     * getAbsolutePath returns it counts as kept.
     */
    final HashSet keepFiles;

    ExcludeFileFilter(ImageFileCache cache, HashSet keepFiles) {
        this.cache = cache;
        this.keepFiles = keepFiles;
    }

    @Override
    public boolean accept(File pathname) {
        // keepFiles holds absolute paths
        return !keepFiles.contains(pathname.getAbsolutePath());
    }
}
