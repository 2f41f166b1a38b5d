/*
 * Click listener that opens the message list for the host's product and passes true as the third
 * argument to ProductMessageListActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenMessageListDirectListener implements View.OnClickListener {

	final ProductDetailView host;

	OpenMessageListDirectListener(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Unlike OpenSellerMessageListListener, this reports no statistics before opening.
		ProductMessageListActivity.start(host.activity, host.productId, true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
