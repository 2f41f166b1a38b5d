/*
 * Connects the order-item loader to the coupon detail screen. onBegin shows the header progress
 * view. onLoaded hides it and, when an order item arrived, renders the shop from it and caches it
 * in the coupon clip manager.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderLoadCallback implements OrderItemLoader.ItemLoadCallback {

	final CouponCustomerDetailCheckActivity activity;

	OrderLoadCallback(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoaded(Exception e, OrderItemMeta orderItem) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// A null item skips both the rendering and the caching, and the exception is never read;
		// the cache key is the coupon's item id, not its id.
		if (orderItem != null) {
			activity.showShopFromOrder(orderItem);

			((ZhiyueApplication) activity.getApplication()).getModel().getOrderManagers().getCouponClipManager()
					.addShopInfo(activity.couponMeta.getItemId(), orderItem);
		}
	}
}
