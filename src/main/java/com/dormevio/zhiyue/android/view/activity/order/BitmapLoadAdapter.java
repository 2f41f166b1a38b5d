/*
 * Bitmap load callback tied to an order detail activity: it keeps the activity passed at
 * construction, and when a load finishes it takes no action with the task or bitmap.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class BitmapLoadAdapter extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final OrderPlacedDetailActivity activity;

    BitmapLoadAdapter(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    // Nothing to do once the bitmap has arrived
    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
    }
}
