/*
 * Forwards list-adapter callbacks to the comments activity's loadData for the "reply;agree" type
 * and the activity's current userId: load-more passes true with the given cache flag, and an items
 * update passes false for both flags.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class CommentsActivityListener implements LoadMoreAdapter.ListCallback {
	CommentsActivityListener(OtherProfileCommentsActivity otherProfileCommentsActivity) {
		activity = otherProfileCommentsActivity;
	}

	final OtherProfileCommentsActivity activity;

	@Override
	public void onLoadMore(boolean clearCache) {
		activity.loadData(activity.userId, "reply;agree", true, clearCache);
	}

	@Override
	public void onItemsUpdated(List<Object> lastItems) {
		activity.loadData(activity.userId, "reply;agree", false, false);
	}
}
