package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

/**
 * Image-load callback that ignores the finished bitmap. It holds the controller but does nothing
 * with it here.
 */
class EmptyBitmapCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final OrderOperationView controller;

    EmptyBitmapCallback(OrderOperationView controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadFinished(
            ImageLoadTask task, Bitmap bitmap) {
    }
}
