/*
 * Confirm button of the ask-login dialog that ShopLoginCheckClickListener shows. It starts
 * VipLoginActivity for a result, using the activity and likeRequestCode of the presenter held by
 * that parent listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginPromptClickListener implements CommonDialogs.ViewClickListener {

	final ShopLoginCheckClickListener loginParent;

	LoginPromptClickListener(ShopLoginCheckClickListener loginParent) {
		this.loginParent = loginParent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VipLoginActivity.startForResultDefault(loginParent.shopView.activity,
				loginParent.shopView.likeRequestCode);
		NBSEventTraceEngine.onClickEventExit();
	}
}
