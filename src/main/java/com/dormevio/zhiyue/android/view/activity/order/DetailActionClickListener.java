/*
 * Click handler that asks the activity to load its first product image; the clicked view is only
 * passed to the tracing engine.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailActionClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	DetailActionClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// All the work happens in the activity, and this listener keeps no state of its own.
		activity.loadFirstProductImage();
		NBSEventTraceEngine.onClickEventExit();
	}
}
