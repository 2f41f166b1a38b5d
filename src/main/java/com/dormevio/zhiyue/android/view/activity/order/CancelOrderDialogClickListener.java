/*
 * Opens a cancelable confirmation dialog for cancelling the order, with
 * CancelOrderDialogConfirmListener as its confirm handler. That listener reaches the activity
 * through this object's activity field, so the two are always created as a pair.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Second cancel entry point. Unlike CustomerCancelOrderClickListener, it disables only cancelButton
 * before showing the same cancel dialog.
 */
@NBSInstrumented
class CancelOrderDialogClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	CancelOrderDialogClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		ViewUtils.disableBriefly(activity.cancelButton);

		// The arguments are the activity, its inflater, the question text, an empty second text,
		// the OK label, false and the confirm listener. The cancel request itself is sent from
		// that listener, not here.
		CommonDialogs.showSimpleCancelableDialog(
				activity.getActivity(),
				activity.getLayoutInflater(),
				activity.getString(R.string.order_cancle_dialog_text),
				"",
				activity.getString(R.string.btn_ok),
				false,
				new CancelOrderDialogConfirmListener(this));

		NBSEventTraceEngine.onClickEventExit();
	}
}
