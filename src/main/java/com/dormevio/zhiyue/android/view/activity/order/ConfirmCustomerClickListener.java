/*
 * Shows a cancelable confirmation dialog before the confirm-customer action, with
 * ConfirmCustomerConfirmListener as its confirm handler, so the request is made only in that
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmCustomerClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	ConfirmCustomerClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// Both action buttons go through disableBriefly before the dialog is built, as in the
		// other order-action entry points.
		ViewUtils.disableBriefly(activity.applyButton);
		ViewUtils.disableBriefly(activity.confirmButton);

		// The dialog gets an empty second text, the region confirm label on its button, and false
		// as the flag argument.
		CommonDialogs.showSimpleCancelableDialog(activity.getActivity(),
				activity.getLayoutInflater(),
				activity.getString(R.string.order_to_do_comfirm_customer), "",
				activity.getString(R.string.region_confirm_btn), false,
				new ConfirmCustomerConfirmListener(this));

		NBSEventTraceEngine.onClickEventExit();
	}
}
