/*
 * Passes the owner phone number of the order's item to the activity's contact dialog, after
 * handing the apply and confirm buttons to ViewUtils.disableBriefly.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallOwnerClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	CallOwnerClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the whole handler so the tracing engine records this
		// click.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.disableBriefly(activity.applyButton);
		ViewUtils.disableBriefly(activity.confirmButton);
		// This reads order.getItem() on every click, so the activity's order and its item must
		// already be set.
		activity.showContactDialog(activity.order.getItem().getOwnerTel());
		NBSEventTraceEngine.onClickEventExit();
	}
}
