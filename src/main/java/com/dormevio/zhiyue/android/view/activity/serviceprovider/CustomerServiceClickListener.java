/*
 * Opens the user profile of the provider's customer account when tapped, with the handler
 * bracketed by the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class  CustomerServiceClickListener implements View.OnClickListener {
	final ServiceDetailInfoActivity activity;
	CustomerServiceClickListener (ServiceDetailInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The id comes from the activity's current provider, and false is passed on unchanged.
		UserProfileNavigator.startUserInfoById(activity, activity.provider.getApp_customer_id(),false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
