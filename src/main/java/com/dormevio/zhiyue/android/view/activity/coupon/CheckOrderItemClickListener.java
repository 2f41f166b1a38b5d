/*
 * Click handler for one order item on the customer coupon detail screen: it opens the order
 * preview for that item and records a SHOP action linking the activity's coupon to the item.
 * Activity and item are fixed at construction, one listener per item.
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
class CheckOrderItemClickListener implements android.view.View.OnClickListener {

	/**
	 * couponMeta is read from the activity at click time, not copied here.
	 */
	final CouponCustomerDetailCheckActivity activity;
	final OrderItemMeta orderItem;
	CheckOrderItemClickListener(
			CouponCustomerDetailCheckActivity activity, OrderItemMeta orderItem) {
		this.activity = activity;
		this.orderItem = orderItem;
	}
	
	/**
	 * Opens the order preview first, then tracks a SHOP action with the coupon id and item id.
	 * couponMeta must be non-null by then.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		OrderLauncher.openOrderPreview(activity.getActivity(),orderItem);
		// From this listener the record's third argument is always 0.
		EventTracker.track(ActionRecords
				.buildRecord(activity.couponMeta.getId(),orderItem.getItemId(),0,
                        ActionRecords.ActionKind.SHOP));
	NBSEventTraceEngine.onClickEventExit();
	}
}
