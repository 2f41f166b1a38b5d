/*
 * Hides a coupon row's progress bar once its image load finishes; the bitmap is not used. It acts
 * on the row view captured when the callback was created, not on whichever row later shows the
 * image.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class CouponImageCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {
    final CouponListViewController.CouponAdapter holder;
    final View view;
    CouponImageCallback(CouponListViewController.CouponAdapter holder, View view) {
        this.holder = holder;
        this.view = view;
    }
    @Override
    public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
        view.findViewById(R.id.coupon_progress_bar).setVisibility(View.GONE);
    }
}
