/*
 * On a cancel tap in OrderPlacedDetailActivity, it briefly disables the cancel and confirm buttons
 * and opens a cancelable confirmation dialog. The cancel itself is left to
 * CancelOrderConfirmListener, which receives this listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel flow for this screen. It disables cancelButton and confirmButton, not applyButton, while
 * the cancel dialog opens.
 */
@NBSInstrumented
class CustomerCancelOrderClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	CustomerCancelOrderClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		ViewUtils.disableBriefly(activity.cancelButton);
		ViewUtils.disableBriefly(activity.confirmButton);

		// The message and button label come from string resources, while the empty second text and
		// the false flag are fixed for this dialog.
		CommonDialogs.showSimpleCancelableDialog(
				activity.getActivity(),
				activity.getLayoutInflater(),
				activity.getString(R.string.order_cancle_dialog_text),
				"",
				activity.getString(R.string.btn_ok),
				false,
				new CancelOrderConfirmListener(this));

		NBSEventTraceEngine.onClickEventExit();
	}
}
