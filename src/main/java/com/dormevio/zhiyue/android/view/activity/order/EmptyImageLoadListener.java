/*
 * Bitmap load callback for the group-product order list activity; its finish handler takes no
 * action with the task or the bitmap it is given.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class EmptyImageLoadListener extends ImageLoadTask.BitmapLoadCallback
{
    EmptyImageLoadListener(OrderGroupProductOrderListActivity activity) {
        this.activity = activity;
    }
    final OrderGroupProductOrderListActivity activity;
    @Override
    public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
    }
}
