/*
 * Guards the like action behind a login check. With a signed-in user, it calls the presenter's
 * doLike. Otherwise it shows an ask-login dialog whose button listener, LoginPromptClickListener,
 * starts the login screen.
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
class ShopLoginCheckClickListener implements View.OnClickListener {

	final OrderShopPresenter shopView;

	ShopLoginCheckClickListener(OrderShopPresenter shopView) {
		this.shopView = shopView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		User user = ((ZhiyueApplication) shopView.activity.getApplication())
				.getModel().getUser();
		// A missing user and an anonymous one are treated alike, and in both cases doLike is not
		// called on this click.
		if (user == null || user.isAnonymous()) {
			CommonDialogs.showSimpleCancelableDialog(shopView.activity,
					shopView.activity.getLayoutInflater(),
					shopView.activity.getString(R.string.ask_login),
					shopView.activity.getString(R.string.action_ask_login),
					shopView.activity.getString(R.string.btn_login), true,
					new LoginPromptClickListener(ShopLoginCheckClickListener.this));
			// This early return must call the exit itself, because the exit at the end of the
			// method is not reached.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		shopView.doLike();
		NBSEventTraceEngine.onClickEventExit();
	}
}
