package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

/**
 * Image-load callback that ignores the finished bitmap, for loads that need no follow-up. It holds
 * the controller or activity but does nothing with it here.
 */
class EmptyBitmapCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final OrderOperationView controller;
    final ProductCommentCustomerActivity activity;

    EmptyBitmapCallback(OrderOperationView controller) {
        this.controller = controller;
        this.activity = null;
    }

    EmptyBitmapCallback(ProductCommentCustomerActivity parent) {
        this.controller = null;
        this.activity = parent;
    }

    @Override
    public void onLoadFinished(
            ImageLoadTask task, Bitmap bitmap) {
    }
}
