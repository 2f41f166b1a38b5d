/*
 * Image-load callback tied to the appeal activity. It keeps a reference to that activity but
 * discards every finished bitmap, so a completed load changes nothing on screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;

class AppealBitmapCallback extends ImageLoader.ImageLoadTask.BitmapLoadCallback {
    final OrderCustomerAppealActivity activity;

    AppealBitmapCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(ImageLoader.ImageLoadTask task, Bitmap bitmap) {
        // do nothing
    }
}
