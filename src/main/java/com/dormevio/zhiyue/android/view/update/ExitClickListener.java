/*
 * Handles the exit button of the forced update dialog: it logs an update event with the "later"
 * label, then has the application exit through the activity. The controller reference gives access
 * to the application the controller was built with.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExitClickListener implements CommonDialogs.ViewClickListener {

	final DownloadDialog controller;
	final Activity activity;

	ExitClickListener(DownloadDialog controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		Analytics.EventReporter.logUpdateApp(activity, "later");
		controller.application.exitApp(activity);
		NBSEventTraceEngine.onClickEventExit();
	}

}
