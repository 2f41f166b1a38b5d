/*
 * Dialog click handler that asks the owning edit activity to delete the coupon when its button is
 * pressed, with the call placed between the click-trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 对话框中点击后删除优惠券的响应函数
 */
@NBSInstrumented
class CancelClickListener implements CommonDialogs.ViewClickListener {
	/**
	 * Edit activity whose deleteCoupon does the work; this listener keeps no state of its own.
	 */
	final CouponDetailEditActivity activity;

	CancelClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.deleteCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
