/*
 * Clear callback that frees the bitmaps held by the given view, then resets the controller's image
 * and sets its bitmap to null.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ImageClearCallback implements ImageDraftController.ClearCallback {
    final ImageDraftController controller;
    final View view;

    ImageClearCallback(ImageDraftController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onCleared(int which) {
        // Views are recycled first, so the old bitmap is released before the controller is reset.
        BitmapRecycler.recycleViews(this.view);
        this.controller.resetImage();
        this.controller.setBitmap(null);
    }
}
