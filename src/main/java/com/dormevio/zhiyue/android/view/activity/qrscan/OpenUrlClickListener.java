/*
 * Handles the confirm button of the open-in-browser dialog shown for a scanned plain link. It
 * opens the stored URL through BrowserLauncher under the activity's title, then finishes the
 * scanner. The dialog's other button resumes scanning instead.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenUrlClickListener implements CommonDialogs.ViewClickListener {
	final QrScanActivity activity;
	final String url;

	OpenUrlClickListener(QrScanActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		BrowserLauncher.openUrl(activity.getActivity(), url, activity.title);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
