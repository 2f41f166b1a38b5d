/*
 * Opens the evaluation list for the product and provider currently held by the detail activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class  EvaluateClickListener implements View.OnClickListener {
	final ServiceDetailInfoActivity activity;
	 EvaluateClickListener	(ServiceDetailInfoActivity activity){
		 this.activity = activity;
	 }
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Both values are read at click time, so a provider replaced by ProviderLoadCallback is
		// the one passed.
		ServiceEvaluateListActivity.start(activity, activity.product, activity.provider);
		NBSEventTraceEngine.onClickEventExit();
	}
}
