/*
 * Click handler on the coupon check screen that opens the customer list for the coupon shown,
 * passing the host activity and the id from its couponMeta.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开优惠券客户列表时用到的响应函数
 */
@NBSInstrumented
class CustomerListClickListener implements View.OnClickListener {
	final CouponManageDetailCheckActivity activity;

	CustomerListClickListener(CouponManageDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		// couponMeta must already be set when the click arrives, because its id is read at click
		// time.
		CouponCustomerListActivity.launch(activity.getActivity(), activity.couponMeta.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
