/*
 * Hides a product row's progress bar once its image load reports finished.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask.BitmapLoadCallback;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ProductImageLoadListener extends BitmapLoadCallback {
    final ShopProductListActivity.ProductViewHolder holder;

    ProductImageLoadListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadFinished(ImageLoadTask loadTask, Bitmap bitmap) {
        // The bitmap argument is ignored, so the spinner is hidden on any call, whatever bitmap is
        // passed.
        this.holder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
