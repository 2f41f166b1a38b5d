/*
 * Handles a click on a shop entry of the coupon detail screen. It opens the shop's place page
 * through OrderLauncher, using the coupon's shop name and the shop id fixed at construction, then
 * records a SHOP action for the coupon and that shop.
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
class ShopEntryClickListener implements View.OnClickListener {

	final CouponCustomerDetailCheckActivity activity;
	final String shopId;

	ShopEntryClickListener(CouponCustomerDetailCheckActivity activity, String shopId) {
		this.activity = activity;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent = OrderLauncher.buildPlaceIntent(activity.getActivity(), activity.couponMeta.getShop().getName(),
				shopId);
		activity.startActivity(intent);

		// The record is made only after startActivity returns, so a launch that throws leaves no
		// SHOP action behind.
		EventTracker.record(ActionRecords.create(activity.couponMeta.getId(), shopId, 0, ActionRecords.ActionKind.SHOP));
		NBSEventTraceEngine.onClickEventExit();
	}
}
