/*
 * Handles the fetch of withdrawal records: it shows the header spinner when the fetch starts. On
 * reply it hides the spinner, stops the list's refresh state, and either fills the list with the
 * returned items or shows a fetch-failure message.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShopAccountPayRecordCallback implements AsyncQueryTask.QueryCallback {

	final ShopAccountPayRecordListActivity activity;

	ShopAccountPayRecordCallback(ShopAccountPayRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onResult(Exception ex, OrderWithdrawMetas result, int totalCount) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// The refresh is stopped before the outcome is checked, so the list leaves its loading
		// state on success and on failure alike.
		activity.recordList.stopRefresh();

		// Success is judged only by whether a result object arrived; a reply with no result shows
		// get_fail.
		if (result == null)
			activity.showMessageRes(R.string.get_fail);
		else {
			activity.recordList.setData(result.getItems());
		}
	}

	@Override
	public void handle(Exception ex, Object result, int totalCount) {
		onResult(ex, (OrderWithdrawMetas) result, totalCount);
	}

}
