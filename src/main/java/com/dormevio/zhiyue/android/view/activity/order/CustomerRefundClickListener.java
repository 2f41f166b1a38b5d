/*
 * On a refund tap in OrderPlacedDetailActivity, it opens a cancelable dialog with the refund text
 * and confirm label. RefundConfirmListener receives this listener and reaches the activity through
 * its field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the refund confirmation dialog for the order on screen. The refund request is sent only
 * from RefundConfirmListener, after the user confirms.
 */
@NBSInstrumented
class CustomerRefundClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	CustomerRefundClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// Both action buttons are disabled briefly, not only the tapped one, so neither can start
		// another action while the dialog opens.
		ViewUtils.disableBriefly(activity.applyButton);
		ViewUtils.disableBriefly(activity.confirmButton);

		// The dialog has the same shape as the cancel flow, with an empty second text and false as
		// the sixth argument. Only the message and button string differ, and applyButton is
		// disabled here in place of cancelButton.
		CommonDialogs
				.showSimpleCancelableDialog(
						activity.getActivity(),
						activity.getLayoutInflater(),
						activity.getString(R.string.order_refund_customer_dialog_text),
						"",
						activity.getString(R.string.region_confirm_btn),
						false,
						new RefundConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
