/*
 * Click handler that gates an action on login. A signed-in, non-anonymous user goes straight to
 * the activity's phone-binding check. A missing or anonymous user gets a cancelable dialog asking
 * them to log in, and VipLoginClickListener handles its confirm button.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击时检查用户是否已登录，未登录时提示登录
 */
@NBSInstrumented
class CustomerLoginClickListener implements View.OnClickListener {
	final CheckStartCallback owner;

	CustomerLoginClickListener(CheckStartCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		// The user comes from the application's shared model, so the cast requires the application
		// to be a ZhiyueApplication.
		User user = ((ZhiyueApplication) owner.activity.getApplication())
				.getModel().getUser();
		// A null user and an anonymous user take the same dialog branch.
		if (user != null && !user.isAnonymous()) {
			owner.activity.ensurePhoneBound(user, true);
		} else {
			CommonDialogs.showSimpleCancelableDialog(owner.activity
					.getActivity(), owner.activity.getLayoutInflater(),
					owner.activity.getString(R.string.ask_login),
					owner.activity.getString(R.string.action_ask_login),
					owner.activity.getString(R.string.btn_login),
					true,
					new VipLoginClickListener(this));
		}
        NBSEventTraceEngine.onClickEventExit();
    }
}
