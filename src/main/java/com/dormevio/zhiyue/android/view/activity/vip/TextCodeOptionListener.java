/*
 * Dialog option handler that SendCodeClickListener creates for a repeat send. It requests a code
 * for the captured phone with verify type "0", the non-"1" type that SendCodeClickListener would
 * otherwise send directly. Click tracing brackets the call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

@NBSInstrumented
class TextCodeOptionListener implements CommonDialogs.ViewClickListener {
	final SendCodeClickListener parent;
	final String phone;

	TextCodeOptionListener(SendCodeClickListener parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		parent.activity.sendVerifyCode(phone, "0");
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
