/*
 * On pull-to-refresh, reloads the first page unless a load-more is running. In that case it only
 * ends the refresh indicator, so a first-page load is not started alongside the running load-more.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RemainingListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RemainingListActivity activity;

	RemainingListRefreshListener(RemainingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.pullToRefresh.isLoadingMore()) {
			activity.loadFirstPage();
		} else {
			if (activity.pullToRefresh.isRefreshing()) {
				activity.pullToRefresh.onRefreshComplete();
			}
		}
	}
}
