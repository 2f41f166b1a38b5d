/*
 * Dialog button handler that calls the edit activity's submit, with the call placed between the
 * click-trace enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 提交优惠券时用到的响应函数
 */
@NBSInstrumented
class SubmitClickListener implements CommonDialogs.ViewClickListener {
	/**
	 * Edit activity whose submit does the work; this is a different method from the preview
	 * activity's submit.
	 */
	final CouponDetailEditActivity activity;

	SubmitClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
