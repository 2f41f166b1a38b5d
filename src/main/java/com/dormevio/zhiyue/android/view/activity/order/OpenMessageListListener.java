/*
 * On tap, opens the host product's message list with the flag set to true, the same call
 * OpenMessageListDirectListener makes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenMessageListListener implements View.OnClickListener {

	final ProductDetailView host;

	OpenMessageListListener(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// No goods action is reported for this entry point.
		ProductMessageListActivity.start(host.activity, host.productId, true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
