/*
 * Handles the later button of the optional update dialog by logging an update event with the
 * "later" label. It starts no download and changes no setting.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LaterClickListener implements CommonDialogs.ViewClickListener {

	final DownloadDialog controller;
	final Activity activity;

	LaterClickListener(DownloadDialog controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		Analytics.EventReporter.logUpdateApp(activity, "later");
		NBSEventTraceEngine.onClickEventExit();
	}

}
