/*
 * First step of cancelling a placed order. The cancel button is briefly disabled, then a confirm
 * dialog is shown; its OK handler, OrderPlacedCancelConfirmListener, performs the actual cancel.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedCancelClickListener implements View.OnClickListener {
	final OrderPlacedDetailActivity activity;

	OrderPlacedCancelClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.disableBriefly(activity.cancelButton);
		// The dialog text comes from order_cancle_dialog_text, and the second string is empty. The
		// boolean here is false, while both refund dialogs pass true.
		CommonDialogs.showSimpleCancelableDialog(activity.getActivity(), activity.getLayoutInflater(),
				activity.getString(R.string.order_cancle_dialog_text), "", activity.getString(R.string.btn_ok), false,
				new OrderPlacedCancelConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
