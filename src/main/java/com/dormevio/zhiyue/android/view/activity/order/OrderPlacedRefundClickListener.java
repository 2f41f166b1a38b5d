/*
 * Opens an OrderCloseDialog for the current order after briefly disabling the cancel button. When
 * the dialog reports a successful close, OrderPlacedRefundVipCallback sets the result and reloads
 * the order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedRefundClickListener implements View.OnClickListener {
	final OrderPlacedDetailActivity activity;

	OrderPlacedRefundClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only the cancel button is disabled here, while OrderPlacedVipClickListener disables the
		// confirm button too.
		ViewUtils.disableBriefly(activity.cancelButton);
		new OrderCloseDialog(activity.getActivity(), activity.order, new OrderPlacedRefundVipCallback(this)).show();
		NBSEventTraceEngine.onClickEventExit();
	}
}
