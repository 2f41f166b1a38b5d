/*
 * Dialog view-click handler that finishes the owning verify activity, so it acts as a close action
 * for a CommonDialogs dialog. Like the other instrumented listeners here, it runs its work between
 * the NBS click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements CommonDialogs.ViewClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	CloseClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}

}
