/*
 * Dialog button handler on the order edit screen that opens the VIP phone-binding screen for a
 * result, with request code 12, an empty string and "bind". The order screen is not finished here,
 * so it stays open to get that result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneDialogClickListener implements CommonDialogs.ViewClickListener {
	final OrderDetailEditActivity activity;

	BindPhoneDialogClickListener(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view,this);
		VipBindPhoneActivity.startForResult(activity.getActivity(), 12, "", "bind");
		NBSEventTraceEngine.onClickEventExit();
	}
}
