/*
 * Click listener that opens the user profile screen through UserProfileNavigator. It passes the
 * owning binder's context, the user id and the two source strings, with false as the last
 * argument. The trace engine's enter and exit calls bracket the navigation.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserClickListener implements View.OnClickListener {
	final BaseCommentBinder owner;
	final String userId;
	final String sourceName;
	final String sourceType;

	UserClickListener(BaseCommentBinder binder,String userId, String sourceName, String sourceType) {
		this.owner = binder;
		this.userId = userId;
		this.sourceName = sourceName;
		this.sourceType = sourceType;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		UserProfileNavigator.startUserInfo(owner.context, userId, sourceName, sourceType, false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
