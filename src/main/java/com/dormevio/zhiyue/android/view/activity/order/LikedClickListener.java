/*
 * Click handler for the liked layout, which OrderShopPresenter.updateLikeButtons attaches. A
 * logged-in user goes straight to presenter.doUnlike. A missing or anonymous user is asked to log
 * in first, and the prompt's login button is handled by LikeLoginCallback, which leads to the
 * unlike after login.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikedClickListener implements View.OnClickListener {
	OrderShopPresenter presenter;

	LikedClickListener(OrderShopPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		User user = ((ZhiyueApplication) presenter.activity.getApplication())
				.getModel().getUser();
		// A null user is handled like an anonymous one, so both get the login prompt instead of a
		// request.
		if (user == null || user.isAnonymous()) {
			CommonDialogs.showSimpleCancelableDialog(
					presenter.activity,
					presenter.activity.getLayoutInflater(),
					presenter.activity.getString(R.string.ask_login),
					presenter.activity.getString(R.string.action_ask_login),
					presenter.activity
							.getString(R.string.btn_login),
					true,
					new LikeLoginCallback(this)
					);
		} else {
			presenter.doUnlike();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
