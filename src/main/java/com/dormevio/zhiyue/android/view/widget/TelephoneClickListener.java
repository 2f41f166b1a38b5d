/*
 * Calls onTelephoneClick on an optional PhoneCallCallback and then dismisses the dialog. The
 * clicked view is not passed on.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TelephoneClickListener implements View.OnClickListener{

	final CommonDialogs.PhoneCallCallback callback;
	final Dialog dialog;

	TelephoneClickListener(CommonDialogs.PhoneCallCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A null callback is skipped, so the click still dismisses the dialog. This mirrors
		// MobileClickListener, which calls onMobileClick instead.
		if (callback != null)
			callback.onTelephoneClick();
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
