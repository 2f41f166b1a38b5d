/*
 * Click handler on the card-binding screen that calls the activity's submit between the
 * NBSEventTraceEngine enter and exit calls. The handler itself performs no checks.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindSubmitClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	BindSubmitClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.submit();
		NBSEventTraceEngine.onClickEventExit();
	}
}
