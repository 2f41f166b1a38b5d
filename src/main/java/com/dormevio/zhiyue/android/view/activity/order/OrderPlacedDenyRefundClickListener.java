/*
 * First step of refusing a refund on a placed order. Both action buttons are briefly disabled,
 * then a confirm dialog is shown; its OK handler sends the denial.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedDenyRefundClickListener implements View.OnClickListener {
	final OrderPlacedDetailActivity activity;

	OrderPlacedDenyRefundClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.disableBriefly(activity.cancelButton);
		ViewUtils.disableBriefly(activity.confirmButton);
		// Unlike the cancel flow, this dialog gets the activity itself rather than getActivity(),
		// and the boolean argument is true.
		CommonDialogs.showSimpleCancelableDialog(activity, activity.getLayoutInflater(),
				activity.getString(R.string.order_deny_refund_text), "", activity.getString(R.string.btn_ok), true,
				new OrderPlacedDenyRefundConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
