/*
 * Empties the phone input on the SNS bind verify screen when its clear button is tapped. The
 * activity's setPhoneInput is called with an empty string, and the tracing engine's enter and exit
 * calls wrap the click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SnsBindClearPhoneClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	SnsBindClearPhoneClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.setPhoneInput("");
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
