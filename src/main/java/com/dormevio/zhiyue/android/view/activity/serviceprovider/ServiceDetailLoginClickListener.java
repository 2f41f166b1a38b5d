/*
 * Opens the VIP login screen when a CommonDialogs button wired to this listener is tapped. The
 * screen is started from the detail activity's own Activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class  ServiceDetailLoginClickListener implements ViewClickListener {
	final ServiceDetailInfoActivity activity;
	ServiceDetailLoginClickListener (ServiceDetailInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the handler and must stay paired around the login
		// launch.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VipLoginActivity.start(activity.getActivity());
		NBSEventTraceEngine.onClickEventExit();
	}
}
