/*
 * Click handler whose callback field only gates dismissal. The callback is stored but never
 * called.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 仅在没有回调且允许关闭时关闭弹层
 */
@NBSInstrumented
final class InputPreviewListener implements View.OnClickListener {

	final CommonDialogs.ViewClickListener callback;
	final boolean dismissIfNull;
	final Dialog dialog;

	InputPreviewListener(CommonDialogs.ViewClickListener callback, boolean dismissIfNull, Dialog dialog) {
		this.callback = callback;
		this.dismissIfNull = dismissIfNull;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// With a null callback and dismissIfNull true, the dialog is dismissed. With a null
		// callback and false, or with any non-null callback, the dialog stays open and the click
		// does nothing but trace.
		if (callback == null && dismissIfNull) {
			dialog.dismiss();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
