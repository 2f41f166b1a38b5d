/*
 * Opens the profile of the user whose avatar was tapped, passing the meta's user id, avatar, name
 * and false to UserProfileNavigator from the adapter's fragment's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreeUserAvatarClickListener implements View.OnClickListener {
	final ProfileUserAgreeFragment.UserListAdapter holder;
	final UserFollowMeta meta;
	AgreeUserAvatarClickListener(ProfileUserAgreeFragment.UserListAdapter holder, UserFollowMeta m) {
		this.holder = holder;
		this.meta = m;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The meta is fixed at construction, so each row needs its own listener to open the right
		// user.
		UserProfileNavigator.startUserInfo(holder.fragment.getActivity(), meta.getUserId(), meta.getAvatar(), meta.getName(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
