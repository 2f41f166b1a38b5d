/*
 * Click handler that asks the edit activity to save the coupon, with the call placed between the
 * click-trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击时保存优惠券的响应函数
 */
@NBSInstrumented
class EditRefreshClickListener implements View.OnClickListener {
	/**
	 * Edit activity whose saveCoupon does the work; this listener holds no state of its own.
	 */
	final CouponDetailEditActivity activity;

	EditRefreshClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.saveCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
