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
		// Any exception is swallowed, so a failed start leaves the page as it was.
		try {
			// Anonymous users go to login with requestCode; signed-in users open a new order edit
			// with orderRequestCode.
			if (host.zhiyueModel.getUser().isAnonymous()) {
				VipLoginActivity.startForResultDefault(host.getActivity(), host.requestCode);
			} else {
				OrderDetailEditActivity.startForResult(host.getActivity(), null, host.clipEnvironment.getClipId(),
						host.clipEnvironment.getTag(), host.orderRequestCode);
			}
		} catch (Exception e) {
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
