/*
 * Second step of deleting a coupon from the detail screen: the dialog's confirm button calls
 * loadCouponDeletion on the activity held by the DeleteClickListener that opened the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm handler for the delete dialog. It reaches the activity through the click listener that
 * opened the dialog.
 */
@NBSInstrumented
class DetailDeleteConfirmListener implements CommonDialogs.ViewClickListener {

	/**
	 * The activity is read through parentClick when clicked, so this listener keeps no copy of it.
	 */
	final DeleteClickListener parentClick;

	DetailDeleteConfirmListener(
			DeleteClickListener parentClick) {
		this.parentClick = parentClick;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		parentClick.activity.loadCouponDeletion();
		NBSEventTraceEngine.onClickEventExit();
	}

}
