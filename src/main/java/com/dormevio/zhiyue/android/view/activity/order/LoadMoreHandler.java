/*
 * Starts loading the next page of order items after the presenter's current metas when the list
 * asks for more.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {
	final OrderItemListPresenter presenter;

	LoadMoreHandler(OrderItemListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean onLoadMore() {
		boolean res;
		// Nothing starts while a load-more or a refresh is running, and false is returned in that
		// case.
		if (!presenter.isLoadingMore() && !presenter.isRefreshing()) {
			presenter.loader.loadMoreOrderItems(presenter.currentMetas,
					presenter.new OrderItemLoadCallback());
			res = true;
		} else {
			res = false;
		}
		return res;
	}
}
