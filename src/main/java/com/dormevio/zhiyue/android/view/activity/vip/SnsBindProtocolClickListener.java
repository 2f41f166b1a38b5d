/*
 * Opens the login protocol page in the in-app browser from the SNS bind verify screen, titled with
 * the vip_login_protocol string, with the tap wrapped in the tracing engine's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SnsBindProtocolClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	SnsBindProtocolClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		// Same arguments as the phone login protocol listener, apart from the address.
		BrowserLauncher.startBrowserWithParams(activity.getActivity(),
			activity.getString(R.string.vip_login_protocol), "http://vendor.example/app/mp",
			false, false, null, true);
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
