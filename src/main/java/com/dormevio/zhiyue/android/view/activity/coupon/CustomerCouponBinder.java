/*
 * Binds one coupon row on the customer-facing shop coupon list. It fills the row through the
 * activity's inner view holder, which loads images with the shared loader. It then attaches a
 * click listener tied to this binder and the coupon, so later clicks can read the shop id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class CustomerCouponBinder extends DefaultViewBinder<CouponItemMeta> {

    final ShopCouponListForCustomerActivity activity;
    final TrackingImageLoader imageLoader;
    final String shopId;

    CustomerCouponBinder(ShopCouponListForCustomerActivity activity, TrackingImageLoader imageLoader, String shopId) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.shopId = shopId;
    }

    @Override
    public void bind(View view, CouponItemMeta meta) {
        // Null items are left unbound, and no click listener is attached to them.
        if (meta == null)
            return;
        // A new holder is built on every bind; the holder needs the activity instance because it
        // is an inner class.
        this.activity.new CouponItemViewHolder(view).bind(meta, this.imageLoader);
        // The listener is replaced on every bind, so a reused view always opens the coupon it
        // shows now.
        view.setOnClickListener(new CustomerCouponClickListener(this, meta));
    }
}
