/*
 * Opens the user-info screen with the link title, URL and extra text captured when the listener
 * was created.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContentLinkClickListener implements View.OnClickListener {

	final CommunityItemView owner;
	
	final String linkTitle;
	final String linkUrl;
	final String linkExtra;

	ContentLinkClickListener(CommunityItemView owner, String linkTitle,
			String linkUrl, String linkExtra) {
		this.owner = owner;
		this.linkTitle = linkTitle;
		this.linkUrl = linkUrl;
		this.linkExtra = linkExtra;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Uses the owning item view's config context to start the screen, so that view's config
		// must be set by click time.
		UserProfileNavigator.startUserInfo(owner.config.context, linkTitle, linkUrl, linkExtra, false);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
