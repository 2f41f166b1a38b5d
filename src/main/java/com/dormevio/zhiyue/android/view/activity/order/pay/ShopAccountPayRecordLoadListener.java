/*
 * List callback for the withdrawal record list. Each time the list asks for more rows or reports
 * updated items, it starts a new loadWithdrawRecords request for the screen's item. Both kinds of
 * request report to the one query callback given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.util.List;

class ShopAccountPayRecordLoadListener implements LoadMoreAdapter.ListCallback {

	final ShopAccountPayRecordListActivity activity;
	final AsyncQueryTask.QueryCallback callback;

	ShopAccountPayRecordLoadListener(
			ShopAccountPayRecordListActivity activity, AsyncQueryTask.QueryCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onLoadMore(boolean ignored1) {
		// Load-more passes true as the second argument, and onItemsUpdated passes false. The
		// arguments coming from the list are not used.
		new OrderItemLoader(((ZhiyueApplication) activity.getApplication())
				.getModel()).loadWithdrawRecords(activity.itemId, true,
				callback);
	}

	@Override
	public void onItemsUpdated(List<Object> ignored1) {
		new OrderItemLoader(((ZhiyueApplication) activity.getApplication())
				.getModel()).loadWithdrawRecords(activity.itemId, false,
				callback);
	}

}
