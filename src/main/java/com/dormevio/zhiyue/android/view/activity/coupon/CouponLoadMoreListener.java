/*
 * Load callbacks for the list on MyCouponActivity. Both methods build a coupon request from the
 * application's model for the activity's current status. Each request gets a new
 * CouponLoadCallback, built with the status read when the request is made.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

import java.util.List;

/**
 * 更多优惠券回调
 */
class CouponLoadMoreListener implements LoadMoreAdapter.ListCallback {

    final MyCouponActivity activity;
    final ZhiyueApplication application;

    CouponLoadMoreListener(MyCouponActivity activty, ZhiyueApplication application) {
        this.activity = activty;
        this.application = application;
    }

    @Override
    public void onLoadMore(boolean isRefresh) {
        // isRefresh is ignored; this always requests the first page for the current status.
        new CouponRequest(this.application.getModel()).loadCoupons(this.activity.status, this.activity.new CouponLoadCallback(this.activity.status));
    }

    @Override
    public void onItemsUpdated(List<Object> datas) {
        // Each items-updated notification requests the next page for the current status, not the
        // first page.
        new CouponRequest(this.application.getModel()).loadNextCoupons(this.activity.status, this.activity.new CouponLoadCallback(this.activity.status));
    }
}
