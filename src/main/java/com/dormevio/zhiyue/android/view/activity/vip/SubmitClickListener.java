/*
 * Starts a BanNoticeTask for the app when a dialog button is tapped; VipCodeSubmitCallback handles
 * its result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.BanNoticeTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements CommonDialogs.ViewClickListener {
	final VipCodeLoginRegestUserInfoActivity activity;

	SubmitClickListener(VipCodeLoginRegestUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		BanNoticeTask task = new BanNoticeTask(activity.app).setCallback(new VipCodeSubmitCallback(this));
		Void[] params = new Void[0];
		// A task that is an AsyncTask is launched through NBSAsyncTaskInstrumentation so the
		// monitoring agent can trace it; any other type runs its own execute with the same empty
		// parameters.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
