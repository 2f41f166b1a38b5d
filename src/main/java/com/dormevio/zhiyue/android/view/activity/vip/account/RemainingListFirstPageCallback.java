/*
 * Handles the first page of account history for the remaining-list screen. It replaces the shown
 * list with the page's items, records the next-page token and whether more pages exist, and then
 * ends the pull-to-refresh state.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.PagedQueryCallback;

class RemainingListFirstPageCallback extends PagedQueryCallback {
	final RemainingListActivity activity;

	RemainingListFirstPageCallback(RemainingListActivity activity,
			boolean initData) {
		super(initData);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		AccountHistory accountHistory = (AccountHistory) result;
		showFirstPage(accountHistory);
	}

	public void showFirstPage(AccountHistory accountHistory) {
		super.onSuccess(accountHistory);
		// When the result or its item list is null, there are two cases. If the history carries an
		// error, it is shown and the current list is kept. Otherwise nextPage is reset to "0", the
		// list is emptied and the view is marked as having no data.
		if (accountHistory == null || accountHistory.getItems() == null) {
			if (accountHistory != null && accountHistory.getE() != null) {
				ToastUtils.show(activity, accountHistory.getE().toString());
			} else {
				activity.nextPage = "0";
				activity.list.clear();
				activity.adapter.notifyDataSetChanged();
				activity.pullToRefresh.setNoData();
			}
		} else {
			if (accountHistory.getItems().size() == 0) {
				activity.pullToRefresh.setNoData();
			}
			activity.list.clear();
			activity.list.addAll(accountHistory.getItems());
			activity.nextPage = accountHistory.getNext();
			// A next token equal to "-1" turns more-loading off; any other token turns it on.
			if (StringUtils.equals(activity.nextPage, "-1")) {
				activity.setHasMore(false);
			} else {
				activity.setHasMore(true);
			}
			activity.adapter.notifyDataSetChanged();
		}
		// onRefreshComplete is skipped while a load-more is running.
		if (!activity.pullToRefresh.isLoadingMore()) {
			activity.pullToRefresh.onRefreshComplete();
		}
	}
}
