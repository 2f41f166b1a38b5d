/*
 * Tab click handler that switches MyCouponActivity to status 1. It then clears the list, starts a
 * fresh load and redraws the tabs.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UsedTabListener implements View.OnClickListener {

	final MyCouponActivity activity;

	UsedTabListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only a real change of tab triggers the reload; a repeat tap does nothing.
		if (this.activity.status != 1) {
			// The new status must be set before clear and load, because the load and bind code
			// reads it.
			this.activity.status = 1;
			this.activity.couponList.clear();
			this.activity.couponList.requestLoadMore(false);
			this.activity.setupStatusTabs();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
