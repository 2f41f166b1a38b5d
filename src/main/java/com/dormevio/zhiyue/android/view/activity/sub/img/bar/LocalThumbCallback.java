/*
 * Load callback for local thumbnails. It stores the decoded bitmap in the bar's cache under the
 * draft path, so loadThumbnail can reuse it and recycle can free it.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.bar;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoItemHolder;

class LocalThumbCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

    final PhotoBar photoBar;
    final PhotoItemHolder photoHolder;

    LocalThumbCallback(PhotoBar photoBar, PhotoItemHolder photoHolder) {
        this.photoBar = photoBar;
        this.photoHolder = photoHolder;
    }

    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
        // Uses the same path key that loadThumbnail looks up. A later load for the same path
        // overwrites the earlier entry.
        photoBar.bitmapCache.put(photoHolder.getDraft().getPath(), bitmap);
    }

}
