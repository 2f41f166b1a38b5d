/*
 * Gate in front of a chat about a coupon. A signed-in user goes straight to the activity's chat
 * with the shop, while a missing or anonymous user gets a login prompt instead.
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
class LoginCheckClickListener implements View.OnClickListener {
	final CouponCustomerDetailInfoActivity activity;
	final String shopId;
	final String couponId;

	LoginCheckClickListener(
			CouponCustomerDetailInfoActivity activity,
			String shopId, String couponId) {
		this.activity = activity;
		this.shopId = shopId;
		this.couponId = couponId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		User user = ((ZhiyueApplication) activity.getApplication()).getModel()
				.getUser();
		// A null user and an anonymous user both count as logged out. No chat starts on this
		// click, and the prompt's confirm button, a LoginConfirmListener built from this object,
		// leads to login.
		if (user == null || user.isAnonymous()) {
			CommonDialogs
					.showSimpleCancelableDialog(
							activity.getActivity(),
							activity.getLayoutInflater(),
							activity.getString(R.string.ask_login),
							activity.getString(R.string.action_ask_login),
							activity.getString(R.string.btn_login), true,
							new LoginConfirmListener(this));
		} else {
			// shopId and couponId are the values captured when the listener was created; they are
			// not read from the activity at click time.
			activity.startChat(shopId, couponId);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
