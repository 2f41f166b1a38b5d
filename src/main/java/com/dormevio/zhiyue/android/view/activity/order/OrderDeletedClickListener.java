/*
 * Handles a dialog button on the preview screen by closing the activity with finish(). The call
 * sits between the trace enter and exit calls, like the other listeners here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDeletedClickListener implements CommonDialogs.ViewClickListener {
	final OrderPlacePreviewActivity activity;

	OrderDeletedClickListener(OrderPlacePreviewActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
