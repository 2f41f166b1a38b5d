/*
 * Receives the result of the asynchronous assurance query started by FetchWithDialogClickListener.
 * It shows the loading dialog when the query begins. When the query ends it dismisses the dialog
 * and shows either a failure toast or a CommitmentDialog built from the returned map.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.Map;

class FetchResultCallback
		implements com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback {

	final FetchWithDialogClickListener clickSource;
	final Dialog loadingDialog;

	FetchResultCallback(FetchWithDialogClickListener clickSource,
			Dialog loadingDialog) {
		this.clickSource = clickSource;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void handle(Exception ex, Object result, int queryId) {
		// Unchecked cast: a result that is not a Map throws ClassCastException here.
		onFetched(ex, (Map<String, String>) result, queryId);
	}

	@Override
	public void onBegin() {
		loadingDialog.show();
	}

	public void onFetched(Exception ex, Map<String, String> result,
			int queryId) {
		loadingDialog.dismiss();
		// An exception, a null map or an empty map all count as failure.
		if (ex != null || result == null || result.size() == 0) {
			ToastUtils.show(clickSource.host.activity,
					clickSource.host.activity.getString(R.string.get_fail));
		} else {
			new CommitmentDialog(clickSource.host.activity)
					.showCommitments(result);
		}
	}

}
