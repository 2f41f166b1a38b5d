/*
 * Callback for loading the shop item linked to the coupon on the QR-code screen: onBegin shows the
 * header progress, and onLoaded hides it, then fills the shop section and its click handlers from
 * the loaded OrderItemMeta. It also writes a ShopInfoMeta built from that item into the activity's
 * couponItemMeta, which ShopOpenClickListener later reads for the shop name.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderItemLoadCallback implements OrderItemLoader.ItemLoadCallback {
	final CouponCustomerInfoQrcodeActivity activity;

	OrderItemLoadCallback(CouponCustomerInfoQrcodeActivity activity) {
		this.activity = activity;
	}

	public void onBegin() {
		this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onLoaded(Exception e, OrderItemMeta orderItem) {
		this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// A null item leaves the shop section unbound and shows no message; the exception is not
		// inspected.
		if (orderItem != null) {
			this.activity.bindShopView(orderItem.getTitle(), orderItem.getOwnerTel(), orderItem.getItemId(),
					orderItem.canMessage(), orderItem.getOwnerUserId(), orderItem.getOwnerUserName());

			this.activity.couponItemMeta.setShop(new ShopInfoMeta(orderItem.getItemId(), orderItem.getTitle(), orderItem.getOwnerTel(), orderItem.getOwnerUserId(), orderItem.getOwnerUser(), orderItem.getParams()));
			this.activity.bindShopClick(orderItem);
		}
	}
}
