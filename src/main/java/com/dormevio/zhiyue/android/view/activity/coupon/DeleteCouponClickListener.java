/*
 * Handles the delete button on the coupon QR-code screen by opening a confirmation dialog that
 * asks with the ask_coupon_delete text and shows the coupon's title. Nothing is deleted here; the
 * dialog's confirm button runs DeleteConfirmListener, which calls the activity's
 * loadCouponDeletion.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteCouponClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;

	DeleteCouponClickListener(CouponCustomerInfoQrcodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		CommonDialogs.showDeleteConfirmDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_coupon_delete), this.activity.couponItemMeta.getTitle(), new DeleteConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
