/*
 * Handles a tap on one filter item: it selects that filter, closes the dialog and animates the
 * arrow closed.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterItemClickListener implements View.OnClickListener {

	final CommunityFilterController.FilterItemAdapter adapter;
	final int position;
	
	FilterItemClickListener(CommunityFilterController.FilterItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Selection comes before cancel, so the filter listener is notified while the dialog is
		// still open. performDelay is passed as false here.
		adapter.controller.selectFilter(position, false);

		adapter.controller.filterDialog.cancel();

		adapter.controller.animateArrow(false);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
