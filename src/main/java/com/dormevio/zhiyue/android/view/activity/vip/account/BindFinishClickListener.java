/*
 * Click handler that closes the card-binding activity through its finish(int) method with 101.
 * WithdrawClickListener calls the same method with 100, so the two exits pass different values.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindFinishClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	BindFinishClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish(101);
		NBSEventTraceEngine.onClickEventExit();
	}
}
