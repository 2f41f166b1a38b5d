/*
 * Handles a tap on the shop item tied to the coupon. It opens the order preview for the
 * OrderItemMeta captured when the listener was built. It then records a SHOP action that pairs the
 * coupon id with the item id in the event tracker. Because the preview is requested first,
 * tracking runs only after navigation has been started.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopItemClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;
	final OrderItemMeta item;

	ShopItemClickListener(CouponCustomerInfoQrcodeActivity activity, OrderItemMeta item) {
		this.activity = activity;
		this.item = item;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		OrderLauncher.openOrderPreview(this.activity.getActivity(), this.item);
		EventTracker.track(ActionRecords.create(this.activity.couponItemMeta.getId(), this.item.getItemId(), 0, ActionRecords.ActionKind.SHOP));
		NBSEventTraceEngine.onClickEventExit();
	}
}
