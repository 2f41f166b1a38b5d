/*
 * Handles the enter button on the app entry screen. It opens the square splash screen for the
 * typed app id and ignores blank input.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnterAppClickListener implements View.OnClickListener {

	final AppEntryActivity activity;

	EnterAppClickListener(AppEntryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The raw text is passed on untrimmed; only all-blank input is rejected.
		String appId = activity.appIdInput.getText().toString();
		if (StringUtils.isNotBlank(appId)) {
			ActivityNavigator.startSquareSplash(activity.getActivity(), appId);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
