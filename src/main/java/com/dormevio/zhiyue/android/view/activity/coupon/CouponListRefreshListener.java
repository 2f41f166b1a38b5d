/*
 * Connects the load-more list callbacks to the customer list activity by starting a new
 * LoadMembersTask on each event.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class CouponListRefreshListener implements LoadMoreAdapter.ListCallback {
	final CouponCustomerListActivity activity;

	CouponListRefreshListener(CouponCustomerListActivity activity) {
		this.activity = activity;
	}

	public void onItemsUpdated(List<Object> resultList) {
		this.activity.new LoadMembersTask().execute(new Void[0]);
	}

	public void onLoadMore(boolean isNetError) {
		// The shared offset is cleared before this load, while onItemsUpdated starts the task with
		// the offset left as it is.
		this.activity.offset = null;
		this.activity.new LoadMembersTask().execute(new Void[0]);
	}
}
