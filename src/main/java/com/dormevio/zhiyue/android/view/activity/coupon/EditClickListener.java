/*
 * Click handler on the coupon check screen that opens the edit screen for the same shop item and
 * coupon meta, passing 0 as the last launch argument.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 编辑优惠券信息时用到的响应函数
 */
@NBSInstrumented
class EditClickListener implements View.OnClickListener {
	final CouponManageDetailCheckActivity activity;

	EditClickListener(CouponManageDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		// shopItemId and couponMeta are read when the click happens, so the check activity must
		// have loaded them before this point.
		CouponDetailEditActivity.launch(activity.getActivity(),
                activity.shopItemId,
                activity.couponMeta,
				0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
