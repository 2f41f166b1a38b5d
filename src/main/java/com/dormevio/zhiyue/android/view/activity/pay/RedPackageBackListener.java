/*
 * Closes the red-package screen when its header back button is clicked, between click-tracing
 * calls; it sets no result, so the caller gets whatever was last set, cancelled by default.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPackageBackListener implements View.OnClickListener {

	final RedPackagePayActivity activity;

	RedPackageBackListener(RedPackagePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
