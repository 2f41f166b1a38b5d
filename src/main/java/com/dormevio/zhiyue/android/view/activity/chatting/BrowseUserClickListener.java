/*
 * Row tap handler that opens the profile of the visitor shown in that row, using the activity
 * reached through the row's holder.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowseUserClickListener implements View.OnClickListener {

	final ProfileBrowseRecordsListActivity.BrowseRecordHolder holder;
	final DiscoverUser user;

	BrowseUserClickListener(ProfileBrowseRecordsListActivity.BrowseRecordHolder holder, DiscoverUser user) {
		this.holder = holder;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The id, avatar and name come from the user captured when this listener was made, not
		// from whatever the row shows at click time.
		UserProfileNavigator.startUserInfo(holder.activity.getActivity(), user.getUserId(), user.getAvatar(), user.getName(), false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
