/*
 * Click handler for a linked order item. It opens that item's order preview and then records a
 * SHOP action that pairs the coupon's id with the item's id.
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
class OrderItemClickListener implements View.OnClickListener {

	final CouponCustomerDetailInfoActivity activity;
	final OrderItemMeta orderItem;

	OrderItemClickListener(
			CouponCustomerDetailInfoActivity activity,
			OrderItemMeta orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderLauncher.openOrderPreview(activity.getActivity(),
				orderItem);
		// The record combines the activity's current couponItemMeta id with the item id captured
		// at construction, so the coupon has to be loaded before this click.
		EventTracker.track(ActionRecords.createRecord(
				activity.couponItemMeta.getId(),
				orderItem.getItemId(), 0, ActionRecords.ActionKind.SHOP));
		NBSEventTraceEngine.onClickEventExit();
	}

}
