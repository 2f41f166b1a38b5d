/*
 * Handles a tap on the follow button of a UserInfoView header. With no model nothing happens; an
 * anonymous user is sent to login with the creator id as the source; a signed-in user starts a
 * FollowManager follow of owner.creatorUserId.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.ActionSourceType;
import com.dormevio.zhiyue.android.view.order.FollowManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {

	final UserInfoView owner;
	final Activity activity;

	FollowClickListener(UserInfoView view,Activity activity) {
		this.owner = view;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ZhiyueModel model = owner.zhiyueModel;
		if (model != null) {
			if (model.isUserAnonymous())
				VipLoginActivity.startWithSource(activity, ActionSourceType.MESSAGE, owner.creatorUserId);
			else {
				FollowManager followManager = new FollowManager(model);
				// The callback receives this listener so that, when the result arrives, it can
				// reach both the activity and the header view.
				followManager.follow(owner.creatorUserId, new FollowCallback(FollowClickListener.this));
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
