/*
 * Callback for loading the bank list. It shows the header progress bar when the query begins. On
 * completion it hides the bar, then either hands a non-empty list to the activity and its adapter
 * or reports failure and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class BankListLoadCallback implements AsyncQueryTask.QueryCallback {
	final VipAccountCardBankListActivity activity;

	BankListLoadCallback(VipAccountCardBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object result, int version) {
		List<BankInfoMeta> items = (List<BankInfoMeta>) result;
		showBankList(e, items, version);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void showBankList(Exception e, List<BankInfoMeta> items,
			int version) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// An error shows the get-fail text with the exception message appended. A null or empty
		// list shows only the get-fail message. Both of these paths finish the activity.
		if (e != null) {
			activity.showError(activity.getString(R.string.get_fail)
					+ e.getMessage());
			activity.finish();
		} else if (items != null && items.size() > 0) {
			activity.bankInfos = items;
			activity.bankAdapter.setData(items);
		} else {
			activity.showMessage(R.string.get_fail);
			activity.finish();
		}
	}
}
