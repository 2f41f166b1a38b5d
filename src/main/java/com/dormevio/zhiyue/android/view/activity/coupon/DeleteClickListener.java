/*
 * Click handler for the delete button. It opens the delete confirmation dialog on the coupon
 * detail activity and passes itself to the confirm listener, which reaches the activity through
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Asks for confirmation, naming the coupon's title. Deletion happens only when the dialog's
 * confirm button runs DetailDeleteConfirmListener.
 */
@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {

	final CouponCustomerDetailInfoActivity activity;

	DeleteClickListener(
			CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The dialog's message is the coupon's title, so couponItemMeta has to be loaded before
		// this listener fires. The dialog call is bracketed by the trace engine's enter and exit
		// calls.
		CommonDialogs
				.showDeleteConfirmDialog(
						activity.getActivity(),
						activity.getLayoutInflater(),
						activity.getString(R.string.ask_coupon_delete),
						activity.couponItemMeta
								.getTitle(),
						new DetailDeleteConfirmListener(
								this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
