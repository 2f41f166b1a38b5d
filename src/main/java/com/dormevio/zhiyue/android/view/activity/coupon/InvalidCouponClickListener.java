/*
 * Per-row click handler built by InvalidCouponBinder for one coupon: on click it launches the
 * manage detail check screen with the binder's activity and shop id and the coupon fixed at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click on an invalid coupon row: opens the detail check screen for that coupon and the binder's
 * shop, passing true and 0 as given.
 */
@NBSInstrumented
class InvalidCouponClickListener implements android.view.View.OnClickListener {
	/**
	 * The binder's activity and shopId are read when clicked, so later changes on the binder are
	 * seen.
	 */
	final /* synthetic */ InvalidCouponBinder holder;
	final /* synthetic */ CouponItemMeta meta;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		CouponManageDetailCheckActivity.launch(holder.activity.getActivity(), holder.shopId, meta, true,0);
	NBSEventTraceEngine.onClickEventExit();
	}

	InvalidCouponClickListener(InvalidCouponBinder holder, CouponItemMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}
}
