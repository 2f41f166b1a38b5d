package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearPhoneClickListener2 implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	ClearPhoneClickListener2(VipSnsLoginBindPhoneVerifyActivity activity) {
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
