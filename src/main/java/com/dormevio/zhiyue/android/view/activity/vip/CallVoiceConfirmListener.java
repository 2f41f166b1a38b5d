/*
 * Hands the owning listener's service number to ViewUtils.callNumber as a tel: string when the
 * confirm view of a dialog is clicked, between paired event-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallVoiceConfirmListener implements CommonDialogs.ViewClickListener {
	final CallVoiceClickListener parent;

	CallVoiceConfirmListener(CallVoiceClickListener parent) {
		this.parent = parent;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// The number is read from the parent's activity at click time, so a later change to
		// serviceNumber is picked up.
		ViewUtils.callNumber(parent.activity.getActivity(), "tel:"
				+ parent.activity.serviceNumber);
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
