/*
 * Callback for the bind request. It shows the header progress bar when the request starts. On
 * completion it hides the bar and routes the outcome to either the activity's bindResult or its
 * showBindError.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class BindResultCallback implements AsyncQueryTask.QueryCallback {
	final VipAccountCardBindActivity activity;

	BindResultCallback(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object result, int version) {
		AccountInfoMeta accountInfoMeta = (AccountInfoMeta) result;
		showBindResult(e, accountInfoMeta, version);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void showBindResult(Exception e, AccountInfoMeta accountInfoMeta,
			int version) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (e == null) {
			// A response counts as success only when its code equals the string "0". Any other
			// code shows the server's message as the bind error.
			if (!StringUtils.equals(accountInfoMeta.getCode(), "0")) {
				activity.showBindError(accountInfoMeta.getMessage());
			} else {
				activity.bindResult(accountInfoMeta);
			}
		} else {
			// On an exception, the bind error is shown with an empty message. A separate error
			// built from the action-fail text and the exception message follows it.
			activity.showBindError("");
			activity.showError(activity.getString(R.string.action_fail)
					+ e.getMessage());
		}
	}
}
