/*
 * Click handler for the button of the version-check error dialog. It runs only the trace engine's
 * enter and exit calls and takes no other action.
 */
package com.dormevio.zhiyue.android.view.update;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ErrorDialogClickListener implements CommonDialogs.ViewClickListener {

	final DownloadDialog controller;

	ErrorDialogClickListener(DownloadDialog controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		NBSEventTraceEngine.onClickEventExit();
	}
}
