/*
 * Opens the place screen for the coupon's shop and logs the visit. The intent carries the shop
 * name from couponItemMeta's ShopInfoMeta together with the shopId captured at construction. The
 * tracked SHOP record pairs the coupon id with that same shopId.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopOpenClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;
	final String shopId;
	ShopOpenClickListener(CouponCustomerInfoQrcodeActivity activity, String shopId) {
		this.activity = activity;
		this.shopId = shopId;
	}
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// getShop must return a shop here; OrderItemLoadCallback sets one on couponItemMeta when
		// the shop item loads.
		Intent intent = OrderLauncher.buildPlaceIntent(this.activity.getActivity(), this.activity.couponItemMeta.getShop().getName(), this.shopId);
		this.activity.startActivity(intent);
		EventTracker.track(ActionRecords.create(this.activity.couponItemMeta.getId(), this.shopId, 0, ActionRecords.ActionKind.SHOP));
		NBSEventTraceEngine.onClickEventExit();
	}
}
