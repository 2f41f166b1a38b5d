/*
 * Click handler for a customer-facing coupon row. It opens the coupon detail screen for a result,
 * then records a COUPON action for the binder's shop id and this coupon's id.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CustomerCouponClickListener implements View.OnClickListener {

	final CustomerCouponBinder binder;
	final CouponItemMeta meta;

	CustomerCouponClickListener(CustomerCouponBinder binder,
			CouponItemMeta meta) {
		this.binder = binder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// false and 0 are the detail screen's extra arguments; the result returns to the activity
		// from getActivity().
		CouponCustomerDetailCheckActivity.startForResult(
				binder.activity.getActivity(), this.meta, false,
				0);
		// The record is tracked after the launch is requested, with 0 as its third argument.
		EventTracker.track(ActionRecords.createRecord(binder.shopId, this.meta.getId(),
				0, ActionRecords.ActionKind.COUPON));
		NBSEventTraceEngine.onClickEventExit();
	}

}
