/*
 * Starts a private chat with the user of one coupon holder row, unless that user is the logged-in
 * user, in which case a notice is shown instead. The logged-in id comes from the application
 * model, while the target's name and id come from the row's CouponItemMeta.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberPrivateChatClickListener implements View.OnClickListener {
	final CouponMemberListAdapter adapter;
	final CouponItemMeta item;

	MemberPrivateChatClickListener(CouponMemberListAdapter adapter, CouponItemMeta item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The ids are compared as text, e.g. if both are "42" they count as the same user and the
		// chat is refused with the error_dont_send_to_self notice.
		if (StringUtils.equals(((ZhiyueApplication) this.adapter.activity.getApplication()).getModel().getUserId(), this.item.getUser().getUserId()))
			this.adapter.activity.notice(R.string.error_dont_send_to_self);
		else
			ChattingStarter.startPrivateChatting(this.adapter.activity.getActivity(), this.item.getUser().getName(), this.item.getUser().getUserId());
		NBSEventTraceEngine.onClickEventExit();
	}
}
