/*
 * Receives a loaded draft image and gives it to the ImageDraftController. When the controller's
 * needConvert flag is set, the bitmap is first converted to a round bitmap. A null bitmap clears
 * the controller's draft instead of setting a bitmap. In every case the controller's image view is
 * then tagged with the draft.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class DraftBitmapCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final ImageDraftController controller;
    final ImageDraftImpl draft;

    DraftBitmapCallback(ImageDraftController controller, ImageDraftImpl imageDraftImpl) {
        this.controller = controller;
        this.draft = imageDraftImpl;
    }

    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask imageLoadTask, Bitmap bitmap) {
        // A failed load only drops the controller's draft reference, and setBitmap is not called
        // in this branch.
        if (bitmap == null) {
            this.controller.imageDraft = null;
        } else if (this.controller.needConvert) {
            Bitmap converted = BitmapDecoder.toRoundBitmap(bitmap);
            if (converted != null) {
                // When conversion produced a new object, the source is recycled at once to free
                // its pixels. If toRoundBitmap returned the same object, nothing is recycled.
                if (converted != bitmap) {
                    bitmap.recycle();
                    bitmap = converted;
                } else {
                    converted = bitmap;
                }
            } else {
                // On conversion failure a toast is shown and the unconverted bitmap is used
                // instead.
                ToastUtils.show(this.controller.activity, "图片转换失败,使用未转换图片");
                converted = bitmap;
            }
            this.controller.setBitmap(converted);
        } else {
            this.controller.setBitmap(bitmap);
        }
        this.controller.imageView.setTag(this.draft);
    }
}
