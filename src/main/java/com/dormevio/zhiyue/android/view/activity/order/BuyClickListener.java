/*
 * Handles the buy button on the order preview screen. It reads the current user from the
 * application model, then either sends the user to login or submits the order through the preview
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BuyClickListener implements View.OnClickListener {
	final OrderPlacePreviewActivity activity;

	BuyClickListener(OrderPlacePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		User user = ((ZhiyueApplication) activity.getApplication()).getModel().getUser();
		// A missing or anonymous user must log in first. startForResultDefault is passed 1 as it
		// stands, and no order is submitted on that click.
		if (user == null || user.isAnonymous()) {
			VipLoginActivity.startForResultDefault(activity.getActivity(), 1);
		} else {
			activity.submitOrder();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
