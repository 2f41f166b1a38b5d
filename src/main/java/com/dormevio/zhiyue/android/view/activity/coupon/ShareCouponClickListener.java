package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the share dialog for the coupon currently held by the activity.
 */
@NBSInstrumented
class ShareCouponClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;

	ShareCouponClickListener(CouponCustomerInfoQrcodeActivity paramCouponCustomerInfoQrcodeActivity) {
		this.activity = paramCouponCustomerInfoQrcodeActivity;
	}

	public void onClick(View paramView) {
		NBSEventTraceEngine.onClickEventEnter(paramView,this);
		this.activity.showShareDialog(this.activity.couponItemMeta);
		NBSEventTraceEngine.onClickEventExit();
	}
}
