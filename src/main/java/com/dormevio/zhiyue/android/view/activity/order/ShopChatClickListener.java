/*
 * Click handler for the send-message button, attached by bindShopInfo only when the presenter
 * allows messaging and the owner id is not blank. A logged-in user goes to presenter.openChat with
 * the owner's id and nick name. A missing or anonymous user gets a login prompt whose button
 * ChatLoginCallback handles, and onActivityResult opens the chat after login.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopChatClickListener implements View.OnClickListener {
	OrderShopPresenter presenter;

	OrderShopInfo shopInfo;

	ShopChatClickListener(OrderShopPresenter presenter, OrderShopInfo shop) {
		this.presenter = presenter;
		this.shopInfo = shop;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		User user = ((ZhiyueApplication) presenter.activity.getApplication())
				.getModel().getUser();

		if (user == null || user.isAnonymous()) {
			CommonDialogs
					.showSimpleCancelableDialog(
							presenter.activity,
							presenter.activity.getLayoutInflater(),
							presenter.activity.getString(R.string.ask_login),
							presenter.activity
									.getString(R.string.action_ask_login),
							presenter.activity.getString(R.string.btn_login),
							true,
							new ChatLoginCallback(
									this));
		} else {
			// The owner data comes from the shop captured when this listener was created.
			presenter.openChat(shopInfo.getOwnerId(),
					shopInfo.getOwnerNickName());
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
