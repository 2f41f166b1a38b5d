/*
 * Starts the shop-side refund agreement on the order detail screen. Both action buttons are
 * briefly disabled, then a confirm dialog showing order_dialog_refund_text appears; its OK handler
 * sends the agreement.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedRefundDialogClickListener implements View.OnClickListener {
	final OrderPlacedDetailActivity activity;

	OrderPlacedRefundDialogClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.disableBriefly(activity.cancelButton);
		ViewUtils.disableBriefly(activity.confirmButton);
		// The activity is passed directly and the boolean is true, matching the deny-refund dialog
		// rather than the cancel dialog.
		CommonDialogs.showSimpleCancelableDialog(activity, activity.getLayoutInflater(),
				activity.getString(R.string.order_dialog_refund_text), "", activity.getString(R.string.btn_ok), true,
				new OrderPlacedRefundConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
