/*
 * Extends ItemAdapterBase to run a LoadMoreListView with pull-to-refresh and paging. The
 * constructor attaches the inner adapter, installs a RefreshListener and a ScrollListener, and at
 * once asks the ListCallback for a first load. The callback therefore has to be ready before
 * construction. setHasMore installs a LoadMoreTriggerListener, and most other methods pass through
 * to the list view's loading and refresh state.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.widget.TextView;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

import java.util.List;

public class LoadMoreAdapter<T> extends ItemAdapterBase<T> {
	final ListCallback callback;
	final LoadMoreListView listView2;

	static public interface ListCallback {

		void onLoadMore(final boolean forward);

		void onItemsUpdated(List<Object> items);
	}

	public LoadMoreAdapter(Activity activity, LoadMoreListView listView,
			View headerView, ItemBinder itemBinder, ListCallback listCallback) {
		this(activity, 0, listView, headerView, itemBinder, listCallback);
	}

	public LoadMoreAdapter(Activity activity, int defaultLayoutId,
			LoadMoreListView listView2, View headerView, ItemBinder itemBinder,
			ListCallback listCallback) {
		this(activity, defaultLayoutId, listView2, headerView, itemBinder,
				listCallback, false);
	}

	public LoadMoreAdapter(final Activity activity, int defaultLayoutId,
			final LoadMoreListView listView2, View headerView,
			ItemBinder itemBinder, ListCallback listCallback, boolean initialLoad) {
		// This base constructor takes no ListView, so the base listView field stays null and
		// listView2 is the only list used.
		super(activity, defaultLayoutId, headerView, itemBinder);

		this.listView2 = listView2;
		this.callback = listCallback;

		this.listView2.setAdapter(this.adapter);

		listView2.setOnRefreshListener(new RefreshListener(this));

		listView2.setOnScrollListener(new ScrollListener(this, activity));

		// Only a non-GrabActivity with initialLoad false starts with forward false; every other
		// case passes true.
		if (!(activity instanceof GrabActivity) && !initialLoad)
			this.requestLoadMore(false);
		else
			this.requestLoadMore(true);
	}

	// 显示没有数据时的自定义文字
	public void showNoData(String textNoData) {
		listView2.setNoDataText(textNoData);
		listView2.setNoData();
	}

	public void setHasMore(boolean hasMore) {
		if (!hasMore) {
			// The count includes the header row, so a header alone, with no items, still marks the
			// list as having no more data.
			if (adapter != null && adapter.getCount() > 0)
				listView2.setNoMoreData();
		} else {
			// Each call with true installs a fresh trigger listener.
			listView2.setMore(new LoadMoreTriggerListener(this));
		}
	}

	public void setFooterVisable(boolean visibility) {
		listView2.setFooterVisable(visibility);
	}

	public void setNoMoreData() {
		listView2.setNoMoreData();
	}

	public void requestLoadMore(boolean forward) {
		callback.onLoadMore(forward);
	}

	public boolean isLoading() {
		return listView2.isLoadingMore();
	}

	public boolean isRefreshing() {
		return listView2.isRefreshing();
	}

	/**
	 * 停止刷新
	 */
	public void stopRefresh() {
		if (isRefreshing()) {
			listView2.onRefreshComplete();
		}
	}

	final void destroy() {
		// Only a running refresh is stopped; the data and the listeners stay in place.
		stopRefresh();
	}

	@Override
	public void notifyDataSetChanged() {
		// Unlike the base method there is no null check here, since the base constructor always
		// sets adapter.
		adapter.notifyDataSetChanged();
	}

	public void setRefreshing() {
		listView2.setRefreshing();
	}

	/**
	 * Starts a reload; showHeader false leaves the pull header hidden.
	 */
	public void setRefreshing(boolean showHeader) {
		listView2.setRefreshing(showHeader);
	}

	/**
	 * Shows the empty state with the text of the given view.
	 */
	public void showEmptyView(TextView textView) {
		showNoData(textView.getText().toString());
	}

	public LoadMoreListView getListView() {
		return listView2;
	}

}
