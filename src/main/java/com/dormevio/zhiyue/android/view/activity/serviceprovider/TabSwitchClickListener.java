/*
 * Expands the service description by hiding the truncated text and its more button and showing the
 * full text.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class  TabSwitchClickListener implements View.OnClickListener {
	final ServiceDetailInfoActivity activity;
	TabSwitchClickListener (ServiceDetailInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Nothing here restores the short form, so once expanded the description stays expanded.
		activity.descriptionPartText.setVisibility(View.GONE);
		activity.descriptionText.setVisibility(View.VISIBLE);
		activity.descriptionMoreButton.setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
