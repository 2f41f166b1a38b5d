/*
 * Handles the login button of the prompt that LikedClickListener shows to anonymous users. It
 * opens the VIP login screen under unlikeRequestCode, so that OrderShopPresenter.onActivityResult
 * runs doUnlike after a successful login.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeLoginCallback implements CommonDialogs.ViewClickListener {
	LikedClickListener parent;

	LikeLoginCallback(LikedClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		VipLoginActivity.startForResultDefault(
				parent.presenter.activity,
				parent.presenter.unlikeRequestCode
				);
		NBSEventTraceEngine.onClickEventExit();
	}
}
