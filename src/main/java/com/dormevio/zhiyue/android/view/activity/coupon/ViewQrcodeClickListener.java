/*
 * Check button installed by TakeCouponCallback after a successful take. Each click reopens the QR
 * code page with the activity's takenCouponMeta, the intent's "Canjump" flag (false when absent)
 * and 0.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewQrcodeClickListener implements android.view.View.OnClickListener {
	final /* synthetic */TakeCouponCallback owner;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		final Intent intent = owner.activity.getIntent();
		CouponCustomerInfoQrcodeActivity.launch(owner.activity.getActivity(),owner.activity.takenCouponMeta,
				intent.getBooleanExtra("Canjump", false), 0);
	NBSEventTraceEngine.onClickEventExit();
	}

	ViewQrcodeClickListener(TakeCouponCallback owner) {
		this.owner = owner;
	}
}
