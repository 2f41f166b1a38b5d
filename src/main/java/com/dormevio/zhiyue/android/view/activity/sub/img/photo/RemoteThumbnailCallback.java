/*
 * Callback for a remote thumbnail load started by PhotoAdapter. When the bitmap for the sized URL
 * arrives, it asks the adapter to show the selection marker on that cell.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoDraftTag;

class RemoteThumbnailCallback extends
        BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final PhotoAdapter adapter;
    final PhotoDraftTag holder;

    RemoteThumbnailCallback(PhotoAdapter adapter, PhotoDraftTag holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask imageLoadTask,
                               Bitmap loadedBitmap) {
        // showSelectedBadge reads the holder's current draft, so a cell rebound during the load
        // shows the marker state of its newer item.
        adapter.showSelectedBadge(holder);
    }
}
