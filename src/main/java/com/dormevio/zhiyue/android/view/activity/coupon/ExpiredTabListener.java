/*
 * Tab click handler that switches MyCouponActivity to status 2. It then clears the list, starts a
 * fresh load and redraws the tabs.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpiredTabListener implements View.OnClickListener {

	final MyCouponActivity activity;

	ExpiredTabListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Tapping the tab already selected does nothing, so no reload happens.
		if (activity.status != 2) {
			// Status is set before the reload so that loads and binds which read activity.status
			// use the new value.
			activity.status = 2;
			activity.couponList.clear();
			activity.couponList.requestLoadMore(false);
			activity.setupStatusTabs();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
