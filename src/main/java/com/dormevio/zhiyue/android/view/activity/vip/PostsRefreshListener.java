/*
 * Connects list callbacks to the posts activity's loadData using its userId and TYPE: load-more
 * passes true with the given clearCache flag, while an items update passes false twice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback;

class PostsRefreshListener implements ListCallback {
	final OtherProfilePostsActivity activity;

	PostsRefreshListener(OtherProfilePostsActivity otherProfilePostActivity) {
		activity = otherProfilePostActivity;
	}

	@Override
	public void onItemsUpdated(List<Object> lastItems) {
		activity.loadData(activity.userId, activity.TYPE, false, false);
	}

	@Override
	public void onLoadMore(boolean clearCache) {
		activity.loadData(activity.userId, activity.TYPE, true, clearCache);
	}
}
