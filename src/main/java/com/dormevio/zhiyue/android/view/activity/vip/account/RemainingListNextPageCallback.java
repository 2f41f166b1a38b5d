/*
 * Appends a following page of account history to the remaining list. It updates nextPage and the
 * more-pages flag, with a "-1" token turning more-loading off as in the first-page callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.PagedQueryCallback;

class RemainingListNextPageCallback extends PagedQueryCallback {
	final RemainingListActivity activity;

	RemainingListNextPageCallback(RemainingListActivity activity,
			boolean initData) {
		super(initData);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		AccountHistory accountHistory = (AccountHistory) result;
		showNextPage(accountHistory);
	}

	public void showNextPage(AccountHistory accountHistory) {
		super.onSuccess(accountHistory);
		if (accountHistory != null && accountHistory.getItems() != null) {
			// A null or empty page changes nothing: the list, nextPage and the more-pages flag all
			// keep their values.
			if (accountHistory.getItems().size() > 0) {
				activity.list.addAll(accountHistory.getItems());
				activity.nextPage = accountHistory.getNext();
				activity.adapter.notifyDataSetChanged();
				if (StringUtils.equals(activity.nextPage, "-1")) {
					activity.setHasMore(false);
				} else {
					activity.setHasMore(true);
				}
			}
		}
		// onRefreshComplete is skipped while a pull refresh is in progress, leaving that refresh
		// for RemainingListFirstPageCallback to end.
		if (!activity.pullToRefresh.isRefreshing()) {
			activity.pullToRefresh.onRefreshComplete();
		}
	}
}
