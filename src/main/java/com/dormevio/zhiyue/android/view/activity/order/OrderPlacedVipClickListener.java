/*
 * Briefly disables both action buttons and opens an OrderCloseDialog for the order being shown.
 * OrderPlacedVipCallback is wired in to handle a successful close.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedVipClickListener implements View.OnClickListener {
	final OrderPlacedDetailActivity activity;

	OrderPlacedVipClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.disableBriefly(activity.cancelButton);
		ViewUtils.disableBriefly(activity.confirmButton);
		// The dialog receives activity.order as it is at click time. Its success callback reaches
		// back through this listener to the same activity.
		new OrderCloseDialog(activity.getActivity(), activity.order, new OrderPlacedVipCallback(this)).show();
		NBSEventTraceEngine.onClickEventExit();
	}
}
