package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

/**
 * Receives the order item behind a coupon; it fills the shop section and attaches the shop to the
 * coupon meta.
 */
class OrderItemLoadCallback implements OrderItemLoader.ItemLoadCallback {
	final CouponCustomerInfoQrcodeActivity activity;

	OrderItemLoadCallback(CouponCustomerInfoQrcodeActivity paramCouponCustomerInfoQrcodeActivity) {
		this.activity = paramCouponCustomerInfoQrcodeActivity;
	}

	public void onBegin() {
		this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onLoaded(Exception paramException, OrderItemMeta paramOrderItemMeta) {
		this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// A null item only hides the progress header; the shop view and shop click stay unbound.
		if (paramOrderItemMeta != null) {
			CouponCustomerInfoQrcodeActivity localCouponCustomerInfoQrcodeActivity = this.activity;
			String str1 = paramOrderItemMeta.getTitle();
			String str2 = paramOrderItemMeta.getOwnerTel();
			String str3 = paramOrderItemMeta.getItemId();
			boolean bool = paramOrderItemMeta.canMessage();
			String str4 = paramOrderItemMeta.getOwnerUserId();
			String str5 = paramOrderItemMeta.getOwnerUserName();
			localCouponCustomerInfoQrcodeActivity.bindShopView(str1, str2, str3, bool, str4, str5);

			String str6 = paramOrderItemMeta.getItemId();
			String str7 = paramOrderItemMeta.getTitle();
			String str8 = paramOrderItemMeta.getOwnerTel();
			String str9 = paramOrderItemMeta.getOwnerUserId();
			// The activity's couponItemMeta must already be set, or this line fails; the new shop
			// replaces any earlier one so later shop clicks see this item's name.
			this.activity.couponItemMeta.setShop(new ShopInfoMeta(str6, str7, str8, str9, paramOrderItemMeta.getOwnerUser(), paramOrderItemMeta.getParams()));
			this.activity.bindShopClick(paramOrderItemMeta);
		}
	}
}
