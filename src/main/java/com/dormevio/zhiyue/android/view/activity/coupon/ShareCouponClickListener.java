/*
 * Share button handler on the coupon QR-code screen. It opens the activity's share dialog for
 * couponItemMeta, read at click time, so the dialog always gets the coupon the screen currently
 * holds.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareCouponClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;

	ShareCouponClickListener(CouponCustomerInfoQrcodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		this.activity.showShareDialog(this.activity.couponItemMeta);
		NBSEventTraceEngine.onClickEventExit();
	}
}
