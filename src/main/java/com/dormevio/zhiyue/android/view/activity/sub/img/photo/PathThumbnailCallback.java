/*
 * Callback for a local-path thumbnail load. Once the bitmap has loaded, it asks PhotoAdapter to
 * show the selection marker on the cell, so the marker appears after the image.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoDraftTag;

class PathThumbnailCallback extends
        BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final PhotoAdapter adapter;
    final PhotoDraftTag holder;

    PathThumbnailCallback(PhotoAdapter adapter, PhotoDraftTag holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask imageLoadTask,
                               Bitmap loadedBitmap) {
        // showSelectedBadge re-reads the holder's current draft, so if the cell was rebound to
        // another item during the load, it gets a marker only when that newer item is selected.
        adapter.showSelectedBadge(holder);
    }
}
