/*
 * Opens the profile of the user behind one coupon holder row when its info area is tapped. It uses
 * the user id from the row's CouponItemMeta and the host activity reached through the adapter. The
 * avatar's MemberProfileClickListener makes the same call, so both targets lead to the same
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberInfoClickListener implements View.OnClickListener {
	final CouponMemberListAdapter adapter;
	final CouponItemMeta item;

	MemberInfoClickListener(CouponMemberListAdapter adapter, CouponItemMeta item) {
	    this.adapter = adapter;
	    this.item = item;
    }

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		UserProfileNavigator.startUserInfoById(this.adapter.activity.getActivity(), this.item.getUser().getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
