/*
 * Click handler that opens the share dialog for the coupon held by the detail activity.
 * couponItemMeta is read at click time, so the dialog gets whatever coupon the activity has loaded
 * by then.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderEditClickListener implements View.OnClickListener {

	final CouponCustomerDetailInfoActivity activity;

	OrderEditClickListener(
			CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity
				.showShareDialog(activity.couponItemMeta);
		NBSEventTraceEngine.onClickEventExit();
	}

}
