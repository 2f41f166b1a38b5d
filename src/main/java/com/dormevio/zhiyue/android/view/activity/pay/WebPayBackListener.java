/*
 * Closes the payment screen when its header back button is clicked, between click-tracing calls;
 * it sets no result, so any failure result set earlier is what the caller receives.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WebPayBackListener implements View.OnClickListener {

	final WebPayActivity activity;

	WebPayBackListener(WebPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
