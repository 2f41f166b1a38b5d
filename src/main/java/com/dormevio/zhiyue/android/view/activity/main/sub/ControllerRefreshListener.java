package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callback for a SpListController; a refresh that starts while a load-more is in
 * progress is ended at once instead of fetching.
 */
class ControllerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SpListController listController;

	ControllerRefreshListener(SpListController listController) {
		this.listController = listController;
	}

    @Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!listController.listView.isLoadingMore())
			listController.navigator.setPullEnabled(false);
		else
			// 如果刷新之前处于加载更多过程中，则稍候刷新，避免数据错乱
			listController.onRefreshComplete();
	}
}
