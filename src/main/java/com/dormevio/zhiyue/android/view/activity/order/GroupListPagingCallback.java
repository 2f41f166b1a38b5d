/*
 * Feeds the group product list's paging adapter. Each callback builds a fresh OrderItemLoader from
 * the application's model and loads the activity's item products. Results go to the shared query
 * callback passed in at construction.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.util.List;

class GroupListPagingCallback implements LoadMoreAdapter.ListCallback {
	final OrderGroupListActivity activity;
	final AsyncQueryTask.QueryCallback callback;

	GroupListPagingCallback(OrderGroupListActivity activity, AsyncQueryTask.QueryCallback queryCallback) {
		this.activity = activity;
		callback = queryCallback;
	}

	@Override
	public void onLoadMore(boolean refresh) {
		// The adapter's refresh flag is passed through, and the third argument is true. Otherwise
		// this is the same call as in onItemsUpdated.
		new OrderItemLoader(((ZhiyueApplication) activity.getApplication()).getModel()).loadProducts(
				activity.itemId, true, true, refresh, "0", "1", "2", "3", callback);
	}

	@Override
	public void onItemsUpdated(List<Object> objects) {
		// A reload after items change always passes false for both of those flags.
		new OrderItemLoader(((ZhiyueApplication) activity.getApplication()).getModel()).loadProducts(
				activity.itemId, true, false, false, "0", "1", "2", "3", callback);
	}
}
