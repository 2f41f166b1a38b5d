/*
 * Click handler on the preview screen that submits the coupon through the activity's submit.
 * RetryClickListener calls the same routine from its dialog.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击提交优惠券时用到的响应函数
 */
@NBSInstrumented
class SaveClickListener implements View.OnClickListener {
	/**
	 * Preview activity whose submit does the work.
	 */
	final CouponManageDetailPreviewActivity activity;

	SaveClickListener(CouponManageDetailPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
