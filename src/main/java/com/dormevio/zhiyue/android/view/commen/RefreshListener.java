/*
 * Answers a pull-to-refresh gesture. If a load-more is running, it ends the refresh through
 * destroy; otherwise it asks the callback for a forward load.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final LoadMoreAdapter controller;

	RefreshListener(LoadMoreAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (controller.isLoading()) {
			controller.destroy();
			return;
		}

		// ....加载数据
		controller.requestLoadMore(true);
	}
}
