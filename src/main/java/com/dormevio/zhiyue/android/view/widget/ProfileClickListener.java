/*
 * Click handler on the signed-in user's name. It opens that user's profile by id, passing false,
 * and reads header.user at click time, so the user set by the latest refresh is used.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ProfileClickListener implements View.OnClickListener {
	final UserHeaderWidget header;

	ProfileClickListener(UserHeaderWidget header) {
		this.header = header;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		UserProfileNavigator.startUserInfoById(header.activity, header.user.getId(),
				false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
