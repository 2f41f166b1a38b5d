/*
 * Opens the QR code page for the coupon already taken. It passes the activity's takenCouponMeta,
 * the intent's "Canjump" flag (false when absent) and 0.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QrcodeClickListener implements android.view.View.OnClickListener {
	final /* synthetic */CouponCustomerDetailCheckActivity activity;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The flag is read from the intent at click time, not cached.
		final Intent intent = activity.getIntent();
		CouponCustomerInfoQrcodeActivity.launch(activity.getActivity(), activity.takenCouponMeta,
				intent.getBooleanExtra("Canjump", false), 0);
	NBSEventTraceEngine.onClickEventExit();
	}

	QrcodeClickListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}
}
