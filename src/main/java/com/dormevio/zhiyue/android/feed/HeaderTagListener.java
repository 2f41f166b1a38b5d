/*
 * Click listener that opens the user info screen for the stored creator, passing its id, avatar
 * and name with false.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the profile of the row's author.
 */
@NBSInstrumented
class HeaderTagListener implements View.OnClickListener {
	final AppHolder holder;
	final Context context;
	final UserInfo creator;

	HeaderTagListener(AppHolder holder, Context context, UserInfo creator) {
		this.holder = holder;
		this.context = context;
		this.creator = creator;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The id, avatar and name come from the creator kept at construction, not from whatever
		// the row shows when it is tapped.
		UserProfileNavigator.startUserInfo(context, creator.getUserId(), creator.getAvatar(),
				creator.getName(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
