/*
 * Handles a click meant to open a chat with the shop for one card. It reads the current user from
 * the application model. A missing or anonymous user gets a cancelable login prompt whose confirm
 * button is an ActionLoginListener built around this listener. A signed-in user goes straight to
 * chatWithShop with the stored card id and code.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionLoginClickListener implements android.view.View.OnClickListener {
	final /* synthetic */CouponCustomerDetailCheckActivity activity;
	final /* synthetic */String cardId;
	final /* synthetic */String cardCode;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		final User userMeta = ((ZhiyueApplication)activity.getApplication()).getModel().getUser();
		// The null check runs before isAnonymous, so an absent user is never dereferenced. Both a
		// null user and an anonymous user lead to the same prompt.
		if (userMeta == null || userMeta.isAnonymous()) {
			ActionLoginListener viewClickListener = new ActionLoginListener(this);
			CommonDialogs.showSimpleCancelableDialog(
					activity.getActivity(), activity.getLayoutInflater(),
					activity.getString(R.string.ask_login),
					activity.getString(R.string.action_ask_login),activity.getString(R.string.btn_login),
					true,
					viewClickListener);
		} else {
			activity.chatWithShop(cardId, cardCode);
		}
	NBSEventTraceEngine.onClickEventExit();
	}

	
	ActionLoginClickListener(CouponCustomerDetailCheckActivity activity, String orderId, String cardcode) {
		this.activity = activity;
		this.cardId = orderId;
		this.cardCode = cardcode;
	}
}
