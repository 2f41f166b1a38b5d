/*
 * Dialog button handler on the preview screen that calls the activity's submit again.
 * SaveClickListener calls the same method, so both paths share one submit routine.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 对话框中点击后提交优惠券的响应函数
 */
@NBSInstrumented
class RetryClickListener implements CommonDialogs.ViewClickListener {
	final CouponManageDetailPreviewActivity activity;

	RetryClickListener(CouponManageDetailPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		// Each press starts a new submit call.
		activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
