package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens a member's profile when the info area is tapped, the same action as tapping the avatar.
 */
@NBSInstrumented
class MemberInfoClickListener implements View.OnClickListener {
	final CouponMemberListAdapter adapter;
	final CouponItemMeta item;

	MemberInfoClickListener(CouponMemberListAdapter paramCouponMemberListAdapter, CouponItemMeta paramCouponItemMeta) {
	    this.adapter = paramCouponMemberListAdapter;
	    this.item = paramCouponItemMeta;
    }

	public void onClick(View paramView) {
		NBSEventTraceEngine.onClickEventEnter(paramView,this);
		UserProfileNavigator.startUserInfoById(this.adapter.activity.getActivity(), this.item.getUser().getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
