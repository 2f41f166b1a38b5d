/*
 * Handles the confirm button of the optional update dialog: it logs a "try update" event and
 * starts a download of the offered URL.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DownloadClickListener implements CommonDialogs.ViewClickListener {

	final DownloadDialog controller;
	final Activity activity;
	final String downloadUrl;
	final String updateDesc;

	DownloadClickListener(DownloadDialog controller, Activity activity, String downloadUrl, String updateDesc) {
		this.controller = controller;
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.updateDesc = updateDesc;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		Analytics.EventReporter.logUpdateApp(activity, "try update");
		// The two false flags mean a visible, non-forced download. The forced dialog's listener
		// differs by passing true for forced.
		controller.startDownload(downloadUrl, updateDesc, false, false, activity);
		NBSEventTraceEngine.onClickEventExit();
	}

}
