/*
 * Opens the coupon detail screen from the QR-code screen, passing the activity's couponItemMeta
 * and its isNeedJumpShop flag, both read at click time, so they reflect whatever the screen holds
 * when the user taps.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponDetailClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;
	CouponDetailClickListener(CouponCustomerInfoQrcodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		CouponCustomerDetailInfoActivity.launch(this.activity.getActivity(), this.activity.couponItemMeta, activity.isNeedJumpShop(), 1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
