/*
 * Share-item list that keeps its CommunityActions; length sets only the initial capacity.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import java.util.ArrayList;

class ShareTargetList extends ArrayList<CommunityActions.ShareItem> {

	final CommunityActions owner;

	ShareTargetList(CommunityActions actions, int length) {
		super(length);
		owner = actions;
	}
}
