/*
 * Dialog button handler for the product edit screen. It keeps a reference to that activity only to
 * finish it, and the click trace enter and exit calls wrap the finish.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the edit screen when its dialog button is clicked.
 */
@NBSInstrumented
class PayNoticeCancelClickListener implements CommonDialogs.ViewClickListener {

	final OrderProductDetailEditActivity editActivity;

	PayNoticeCancelClickListener(OrderProductDetailEditActivity editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Finishes the activity without saving anything.
		editActivity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
