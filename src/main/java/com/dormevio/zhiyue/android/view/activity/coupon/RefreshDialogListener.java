/*
 * Dialog button handler bound to the coupon QR-code activity; its click calls loadCouponDeletion,
 * the same action that the delete confirmation dialog triggers through DeleteConfirmListener.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshDialogListener implements CommonDialogs.ViewClickListener {
	final CouponCustomerInfoQrcodeActivity activity;
	RefreshDialogListener(CouponCustomerInfoQrcodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		this.activity.loadCouponDeletion();
		NBSEventTraceEngine.onClickEventExit();
	}
}
