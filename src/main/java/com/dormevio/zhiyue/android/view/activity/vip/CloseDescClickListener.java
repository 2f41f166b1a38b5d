/*
 * Closes VipDescEditActivity when the bound view is tapped, with the finish call wrapped in the
 * NBSEventTraceEngine enter and exit hooks so the monitoring agent records the click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseDescClickListener implements View.OnClickListener {
	private final VipDescEditActivity activity;

	CloseDescClickListener(VipDescEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
