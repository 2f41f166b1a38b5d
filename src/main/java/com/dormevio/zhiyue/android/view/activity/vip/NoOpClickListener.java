/*
 * A dialog click listener for VipCodeLoginRegestUserInfoActivity that does nothing beyond the
 * NBSEventTraceEngine enter and exit calls, so a tap is still traced by the monitoring agent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements CommonDialogs.ViewClickListener {
	final VipCodeLoginRegestUserInfoActivity activity;

	NoOpClickListener(VipCodeLoginRegestUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// do nothing
		NBSEventTraceEngine.onClickEventExit();
	}
}
