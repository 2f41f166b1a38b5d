/*
 * Closes the activity when a common dialog's button is clicked. No result is set here, so a caller
 * gets RESULT_CANCELED unless a result was set earlier.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyFinishClickListener implements CommonDialogs.ViewClickListener {
	final ApplyGrabActivity activity;

	ApplyFinishClickListener(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		{
			activity.finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
