/*
 * Confirm action of the delete dialog raised by DeleteCouponClickListener; it reaches the QR-code
 * activity through that listener and calls loadCouponDeletion, so deletion begins only after the
 * user confirms.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements CommonDialogs.ViewClickListener {
	final DeleteCouponClickListener deleteClick;

	DeleteConfirmListener(DeleteCouponClickListener deleteClick) {
		this.deleteClick = deleteClick;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		this.deleteClick.activity.loadCouponDeletion();
		NBSEventTraceEngine.onClickEventExit();
	}
}
