/*
 * Starts order creation for the host's clip and tag on tap, or sends an anonymous user to sign in
 * first. The host's request codes are passed along so the host can tell which screen returned.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderEditClickListener implements View.OnClickListener {
	final FeedPageFactory host;

	OrderEditClickListener(FeedPageFactory host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Any exception from the user lookup or from starting an activity is caught and dropped,
		// so the trace exit below still runs.
		try {
			// Anonymous users go to login with the order code; signed-in users open a new order edit
			// with the order result code.
			if (host.zhiyueModel.getUser().isAnonymous()) {
				VipLoginActivity.startForResultDefault(host.getActivity(), host.requestCodeOrder);
			} else {
				OrderDetailEditActivity.startCreateFromClip(host.getActivity(), null, host.feedParams.getClipId(),
						host.feedParams.getTag(), host.requestCodeOrderResult);
			}
		} catch (Exception e) {
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
