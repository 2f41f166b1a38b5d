/*
 * Opens a fixed usage-agreement page in the in-app browser when the agreement text on
 * SettingSNSConnectionActivity is tapped. The launch is wrapped in networkbench click-trace enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreementClickListener implements View.OnClickListener {
	final SettingSNSConnectionActivity activity;

	AgreementClickListener(SettingSNSConnectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Enter and exit are paired around the work so the whole browser launch is recorded as one
		// traced click.
		NBSEventTraceEngine.onClickEventEnter(v, this);//统计点击事件
		BrowserLauncher.startBrowserWithParams(activity, "使用协议", "http://company.example/app/mp", false, false, null, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
