/*
 * Load callback for remote thumbnails. It caches the bitmap under the draft's path rather than the
 * thumbnail URL, so loadThumbnail finds it next time and recycle can free it.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.bar;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoItemHolder;

class RemoteThumbCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

    final PhotoBar photoBar;
    final PhotoItemHolder photoHolder;

    RemoteThumbCallback(PhotoBar photoBar, PhotoItemHolder photoHolder) {
        this.photoBar = photoBar;
        this.photoHolder = photoHolder;
    }

    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
        // A null bitmap is stored as a null value, which loadThumbnail treats the same as a
        // missing entry.
        photoBar.bitmapCache.put(photoHolder.getDraft().getPath(), bitmap);
    }

}
