/*
 * Order-confirm entry point: it disables the apply and confirm buttons through disableBriefly,
 * then shows a cancelable dialog with a title and explanatory text whose confirm button runs
 * ConfirmOrderConfirmListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmOrderClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	ConfirmOrderClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		ViewUtils.disableBriefly(activity.applyButton);
		ViewUtils.disableBriefly(activity.confirmButton);

		// Unlike ConfirmCustomerClickListener, this dialog fills its second text with
		// order_confirm_customer_dialog_text instead of an empty string.
		CommonDialogs.showSimpleCancelableDialog(
				activity.getActivity(),
				activity.getLayoutInflater(),
				activity.getString(R.string.order_confirm_text),
				activity.getString(R.string.order_confirm_customer_dialog_text),
				activity.getString(R.string.region_confirm_btn),
				false,
				new ConfirmOrderConfirmListener(this));

		NBSEventTraceEngine.onClickEventExit();
	}
}
