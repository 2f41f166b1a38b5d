/*
 * Forwards list events to the activity's loadRecords. A load-more or pull-refresh request passes
 * true plus the refresh flag, while an item update passes false for both.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class BrowseRecordsLoadListener implements LoadMoreAdapter.ListCallback {

	final ProfileBrowseRecordsListActivity activity;

	BrowseRecordsLoadListener(ProfileBrowseRecordsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(boolean isRefresh) {
		activity.loadRecords(true, isRefresh);
	}

	@Override
	public void onItemsUpdated(List<Object> items) {
		activity.loadRecords(false, false);
	}

}
