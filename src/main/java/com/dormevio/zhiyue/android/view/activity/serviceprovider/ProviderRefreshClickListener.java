/*
 * Dials the detail activity's current provider when tapped, reading the provider field at click
 * time.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProviderRefreshClickListener implements View.OnClickListener {
	final ServiceDetailInfoActivity activity;
	ProviderRefreshClickListener(ServiceDetailInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.dialProvider(activity.provider);
		NBSEventTraceEngine.onClickEventExit();
	}

}
