/*
 * Click handler for the shop name on the coupon detail screen. It builds a place intent from the
 * shop's name and id, starts it, and records a SHOP action that pairs the coupon id with the shop
 * id.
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
class ShopNameClickListener implements View.OnClickListener {

	final CouponCustomerDetailInfoActivity activity;
	final String shopId;

	ShopNameClickListener(
			CouponCustomerDetailInfoActivity activity, String shopId) {
		this.activity = activity;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The name comes from the activity's couponItemMeta at click time, while the id was
		// captured at construction, so the loaded coupon and its shop have to be present when this
		// fires.
		Intent intent = OrderLauncher.buildPlaceIntent(activity.getActivity(),
				activity.couponItemMeta.getShop().getName(), shopId);
		activity.startActivity(intent);
		EventTracker.track(ActionRecords.createRecord(
				activity.couponItemMeta.getId(), shopId, 0,
				ActionRecords.ActionKind.SHOP));
		NBSEventTraceEngine.onClickEventExit();
	}

}
