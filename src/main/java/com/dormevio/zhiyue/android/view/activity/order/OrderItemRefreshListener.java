/*
 * Pull-to-refresh handler for an order item list. It hands the pull to OrderItemListPresenter,
 * which owns both the loading state and the data, and keeps no state of its own.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderItemRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final OrderItemListPresenter presenter;

	OrderItemRefreshListener(OrderItemListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-to-refresh during a load-more is ended at once, so two loads never run together.
		if (!presenter.isLoadingMore())
			presenter.loadData(true);
		else
			presenter.destroy();
	}
}
