/*
 * Handles the close button. Finishing the activity ends the scan, and onDestroy then releases the
 * camera if this instance opened it. The trace engine calls wrap the click for instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
	final QrScanActivity activity;

	CloseClickListener(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
