/*
 * Click handler that reads orderId and order.getPay() from the detail activity it was built with,
 * so that activity must have loaded its order before the button can be tapped.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the appeal screen with the order id and the pay type. Requires activity.order and its pay
 * to be loaded.
 */
@NBSInstrumented
class DetailAppealClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	final Intent intent;

	DetailAppealClickListener(OrderPlacedDetailActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// This runs before any order field is read, so the button is acted on even if a later step
		// throws.
		ViewUtils.disableBriefly(activity.applyButton);

		intent.putExtra("orderId", activity.orderId);
		// getPay() is dereferenced here and again below, so a null pay throws NullPointerException
		// before the appeal screen opens.
		intent.putExtra("type", activity.order.getPay().getType());

		intent.setClass(activity, OrderCustomerAppealActivity.class);

		// The pay type is passed as text through Integer.valueOf(...).toString(), so it must be an
		// int or a numeric string.
		OrderCustomerAppealActivity.start(activity.getActivity(),
				activity.orderId,
				Integer.valueOf(activity.order.getPay().getType()).toString(), 8);

		NBSEventTraceEngine.onClickEventExit();
	}
}
