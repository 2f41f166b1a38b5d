/*
 * Handles the exit button of the failed order verification dialog. It finishes the scanning
 * activity, reached through the owning callback, so the scan ends. RetryClickListener is the other
 * button and resumes scanning instead.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExitClickListener implements CommonDialogs.ViewClickListener {
	final OrderVerifyCallback owner;

	ExitClickListener(OrderVerifyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
