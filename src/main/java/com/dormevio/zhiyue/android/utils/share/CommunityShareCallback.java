/*
 * Handles a share request by starting vendor binding for the channel on the helper's context, cast
 * to Activity, using the static shareMode that the most recent ShareHelper constructor set.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

class CommunityShareCallback implements ShareHelper.ShareCallback {

	final ShareHelper shareHelper;

	CommunityShareCallback(ShareHelper shareHelper) {
		this.shareHelper = shareHelper;
	}

	@Override
	public void onShareRequested(final ShareContent article, final String channel) {
		CommunityActions.startVendorBinding((Activity) shareHelper.context, channel, ShareHelper.shareMode, 2, 3);
	}

}
