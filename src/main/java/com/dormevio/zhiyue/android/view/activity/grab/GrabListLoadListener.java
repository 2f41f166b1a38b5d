/*
 * Passes list-data updates from the load-more adapter to the activity, which reloads its doers
 * each time the items change; load-more progress events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class GrabListLoadListener implements LoadMoreAdapter.ListCallback {
	final GrabResultActivity activity;

	GrabListLoadListener(GrabResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(boolean loading) {

	}

	/**
	 * 数据更新后回调
	 */
	@Override
	public void onItemsUpdated(List<Object> data) {
		activity.reloadDoers();
	}
}
