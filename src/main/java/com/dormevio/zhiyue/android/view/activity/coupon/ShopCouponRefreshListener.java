/*
 * Listener for shop coupon list loads that shows or hides the footer's empty placeholder. A load
 * failure leaves the footer unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;

class ShopCouponRefreshListener implements CouponListAdapter.CouponListListener {
    final ShopCouponListActivity activity;

    ShopCouponRefreshListener(ShopCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponsLoadFailed(String message) {
        // do nothing
    }

    @Override
    public void onCouponsLoaded(CouponItemMetas metas) {
        // Null metas, a null item list and an empty item list all count as empty and show the
        // placeholder.
        if (metas == null || metas.getItems() == null || metas.getItems().size() == 0) {
            this.activity.footerView.findViewById(R.id.lay_coupon_created_empty).setVisibility(View.VISIBLE);
        } else {
            this.activity.footerView.findViewById(R.id.lay_coupon_created_empty).setVisibility(View.GONE);
        }
    }
}
