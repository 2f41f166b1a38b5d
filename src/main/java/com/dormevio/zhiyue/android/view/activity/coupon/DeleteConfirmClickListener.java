/*
 * Confirm-button handler for the delete dialog. It reaches the edit activity through the
 * EditDeleteCouponClickListener that opened the dialog and asks that activity to delete the
 * coupon.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击删除优惠券时确认删除用到的响应函数
 */
@NBSInstrumented
class DeleteConfirmClickListener implements CommonDialogs.ViewClickListener {
	/**
	 * The listener that showed the dialog; its activity field is the one deleteCoupon is called
	 * on.
	 */
	final EditDeleteCouponClickListener owner;

	DeleteConfirmClickListener(EditDeleteCouponClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		owner.activity.deleteCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
