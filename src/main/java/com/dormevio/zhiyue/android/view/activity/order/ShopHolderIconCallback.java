/*
 * Image-load callback bound to one ShopViewHolder. When a bitmap arrives, it is converted with
 * BitmapDecoder.toRoundBitmap and set on the holder's shopIcon, and the icon progress is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;

/**
 * Puts a loaded shop icon into the holder and stops its progress bar.
 */
class ShopHolderIconCallback extends ImageFetcher.ImageLoadTask.BitmapLoadCallback {
    /**
     * The holder is fixed at construction, so a holder reused for another row before loading ends
     * still receives this icon.
     */
    final ShopViewHolder holder;

    ShopHolderIconCallback(ShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadFinished(ImageFetcher.ImageLoadTask loadTask, Bitmap bmp) {
        // A null bitmap leaves the progress bar visible and the old image in place.
        if (bmp != null) {
            Bitmap b = BitmapDecoder.toRoundBitmap(bmp);
            if (b != null) {
                holder.shopIcon.setImageBitmap(b);
                // The original is recycled only after the converted copy is displayed; when
                // conversion returns null the original is shown and kept.
                bmp.recycle();
            } else {
                holder.shopIcon.setImageBitmap(bmp);
            }
            holder.iconProgress.setVisibility(View.GONE);
        }
    }
}
