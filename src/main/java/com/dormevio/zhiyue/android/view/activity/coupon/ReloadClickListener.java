/*
 * Click handler that asks the edit activity to preview the coupon, with the call placed between
 * the click-trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击时预览优惠券的响应函数
 */
@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
	/**
	 * Edit activity whose previewCoupon does the work.
	 */
	final CouponDetailEditActivity activity;

	ReloadClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.previewCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
