/*
 * Loads order items into a LoadMoreListView and reports them through an OrderItemListCallback. The
 * constructor attaches refresh and scroll listeners and starts the first load at once. Every
 * initial, refreshed or load-more request is answered by an OrderItemLoadCallback, which forwards
 * the items or the error text, keeps the latest metas in currentMetas for the next page, updates
 * the footer and ends refreshing. The footer also reads listResult, which is set separately
 * through setListResult.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

public class OrderItemListPresenter {
	public interface OrderItemListCallback {
		public void onItemsLoaded(OrderItemMetas items, boolean loadMoreEnabled);

		public void onLoadFailed(String desc);
	}

	final ZhiyueModel zhiyueModel;
	final LoadMoreListView listView;
	final View progressView;
	final OrderItemLoader loader;
	final OrderItemListCallback callback;

	/**
	 * This stays null until the first successful load. LoadMoreHandler passes it to
	 * loadMoreOrderItems to fetch the following page.
	 */
	OrderItemMetas currentMetas = null;

	private OrderItemAdapter listResult;

	public void setListResult(OrderItemAdapter listResult) {
		this.listResult = listResult;
	}

	public OrderItemListPresenter(ZhiyueModel zhiyueModel,
			LoadMoreListView listView, View progressView,
			OrderItemListCallback callback) {
		super();
		this.zhiyueModel = zhiyueModel;
		this.listView = listView;
		this.progressView = progressView;
		this.loader = new OrderItemLoader(zhiyueModel);
		this.callback = callback;

		this.listView
				.setOnRefreshListener(new OrderItemRefreshListener(this));

		this.listView.setOnScrollListener(new ListScrollListener(this));
		// The load starts inside the constructor, so the callback given here may be used before
		// the caller has the presenter reference.
		loadData(false);
	}

	private void updateFooter(boolean loadMoreEnabled) {

		// footer
		if (listResult != null && listResult.getList().size() == 0) {
			listView.setNoData();
		} else {
			// When more pages exist, a new LoadMoreHandler is installed on each successful load.
			if (!loadMoreEnabled)
				listView.setNoMoreData();
			else
				listView.setMore(new LoadMoreHandler(this));
		}
	}

	class OrderItemLoadCallback implements OrderItemLoader.ItemDataCallback {

		@Override
		public void onBegin() {
			if (progressView != null)
				progressView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoaded(Exception e, OrderItemMetas items, int action,
				boolean loadMoreEnabled) {
			// On failure, currentMetas and the footer keep their previous values.
			if (e != null)
				callback.onLoadFailed(e.getMessage());
			else {
				callback.onItemsLoaded(items, loadMoreEnabled);
				currentMetas = items;
				updateFooter(loadMoreEnabled);
			}
			// Refreshing stops and the progress view hides on both success and failure.
			stopRefreshing();
			if (progressView != null)
				progressView.setVisibility(View.GONE);
		}
	}

	public void loadData(boolean isRefresh) {
		loader.loadOrderItems(new OrderItemLoadCallback(), isRefresh);
	}

	final boolean isLoadingMore() {
		return listView.isLoadingMore();
	}

	final boolean isRefreshing() {
		return listView.isRefreshing();
	}

	private void stopRefreshing() {
		if (isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * destroy only ends a running refresh on the list.
	 */
	final void destroy() {
		stopRefreshing();
	}
}
