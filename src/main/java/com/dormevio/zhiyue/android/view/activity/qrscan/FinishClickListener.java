/*
 * Handles the dialog button shown when the camera could not be opened. Finishing is the only way
 * out, because no preview or scanner was created. Click tracing wraps the call.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements CommonDialogs.ViewClickListener {
	final QrScanActivity activity;

	FinishClickListener(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
