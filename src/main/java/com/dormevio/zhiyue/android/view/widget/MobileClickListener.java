/*
 * Invokes onMobileClick on the PhoneCallCallback, when one is set, and then dismisses the dialog.
 * The view argument is not forwarded.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MobileClickListener implements View.OnClickListener{

	final CommonDialogs.PhoneCallCallback callback;
	final Dialog dialog;

	MobileClickListener(CommonDialogs.PhoneCallCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Skipping a null callback keeps dismiss reachable, so the dialog closes even without a
		// handler.
		if (callback != null)
			callback.onMobileClick();
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
