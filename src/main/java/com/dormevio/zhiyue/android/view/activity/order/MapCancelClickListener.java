/*
 * Closes the map location activity when clicked, between the click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MapCancelClickListener implements CommonDialogs.ViewClickListener {
	final ShopMapLocationActivity activity;

	MapCancelClickListener(ShopMapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// No setResult call is made here, so the caller gets whatever result was set earlier, if
		// any.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
