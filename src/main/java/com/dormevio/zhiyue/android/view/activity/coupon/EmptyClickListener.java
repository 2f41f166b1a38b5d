/*
 * Click handler that does nothing beyond the trace hooks, so attaching it gives a view a click
 * listener that takes no action.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 不做任何处理的点击响应函数
 */
@NBSInstrumented
class EmptyClickListener implements View.OnClickListener {
	final CouponManageDetailCheckActivity activity;

	EmptyClickListener(CouponManageDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        // Enter and exit are called back to back, with no work between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
