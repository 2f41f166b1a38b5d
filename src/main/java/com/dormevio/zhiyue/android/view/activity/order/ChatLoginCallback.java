/*
 * Handles the login button of the prompt that ShopChatClickListener shows to anonymous users. It
 * opens the VIP login screen for a result under the presenter's chatRequestCode, so that
 * OrderShopPresenter.onActivityResult can open the chat after login.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatLoginCallback implements CommonDialogs.ViewClickListener {
	ShopChatClickListener parent;

	ChatLoginCallback(ShopChatClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		VipLoginActivity.startForResultDefault(
				parent.presenter.activity,
				parent.presenter.chatRequestCode);
		NBSEventTraceEngine.onClickEventExit();
	}
}
