/*
 * Click handler that decides dismissal from two stored values and otherwise does nothing. The
 * stored callback itself is never called.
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
final class PreviewClickListener implements View.OnClickListener {

	final CommonDialogs.ViewClickListener callback;
	final boolean dismissIfNull;
	final Dialog dialog;

	PreviewClickListener(CommonDialogs.ViewClickListener callback, boolean dismissIfNull, Dialog dialog) {
		this.callback = callback;
		this.dismissIfNull = dismissIfNull;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A null callback with dismissIfNull true gives a dismiss. A null callback with false, or
		// a non-null callback with either flag, gives no dismiss.
		if (callback == null && dismissIfNull) {
			dialog.dismiss();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
