/*
 * Load callback for an image draft. It tags the controller's image view with the draft, then
 * passes the bitmap to the controller, round-converted first when needConvert is set.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class DraftBitmapLoadedCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final ImageDraftController controller;
    final ImageDraftImpl draft;

    DraftBitmapLoadedCallback(ImageDraftController controller, ImageDraftImpl imageDraftImpl) {
        this.controller = controller;
        this.draft = imageDraftImpl;
    }

    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask imageLoadTask, Bitmap bitmap) {
        // The tag is written first, before any conversion or setBitmap call.
        this.controller.imageView.setTag(this.draft);
        if (this.controller.needConvert) {
            Bitmap converted = BitmapDecoder.toRoundBitmap(bitmap);
            if (converted != null) {
                // The source is recycled only when conversion returned a different object.
                // Recycling a shared instance would hand the controller a recycled bitmap.
                if (converted != bitmap) {
                    bitmap.recycle();
                }
            } else {
                // If conversion fails, a toast is shown and the original bitmap is kept.
                ToastUtils.show(this.controller.activity, "图片转换失败,使用未转换图片");
                converted = bitmap;
            }
            this.controller.setBitmap(converted);
        } else {
            this.controller.setBitmap(bitmap);
        }
    }
}
