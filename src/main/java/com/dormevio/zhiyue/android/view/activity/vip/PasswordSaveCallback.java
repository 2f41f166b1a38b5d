/*
 * Handles the result of the password-setting query on VipEditDetailActivity. For result 0, it
 * notifies the VIP controller if one exists, refreshes app data and starts VipEditUserInfoActivity
 * for result with request code 1. An exception, a null result or any other result shows the server
 * message or the unknown-error string and makes the step button clickable again. Every path ends
 * by tracking a SETPASSWD event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PasswordSaveCallback implements AsyncQueryTask.QueryCallback<AppStartup> {
	final VipEditDetailActivity activity;
	final int buttonIndex;

	PasswordSaveCallback(VipEditDetailActivity activity, int buttonIndex) {
		this.activity = activity;
		this.buttonIndex = buttonIndex;
	}

	@Override
	public void handle(Exception e, AppStartup result, int taskId) {
		saveResult(e, result, taskId);
	}

	@Override
	public void onBegin() {
	}

	public void saveResult(Exception e, AppStartup result, int taskId) {
		if (e == null && result != null) {
			if (result.getResult() == 0) {
				// 验证成功
				if (activity.app.getVipController() != null) {
					activity.app.getVipController().onUserChanged();
				}
				activity.app.refreshData();
				VipEditUserInfoActivity.startForResult(activity.getActivity(), 1);
			} else {
				// A blank server message falls back to the error_unknown string; the button at
				// stepButtonIds[buttonIndex] is re-enabled so the user can retry.
				String tip = StringUtils.isNotBlank(result.getMessage()) ? result.getMessage() : activity
						.getString(R.string.error_unknown);
				((Button) activity.findViewById(activity.stepButtonIds[buttonIndex]))
						.setClickable(true);
				activity.showMessage(tip);
			}
		} else {
			String tip = (result != null && StringUtils.isNotBlank(result.getMessage())) ? result
					.getMessage() : activity.getString(R.string.error_unknown);
			((Button) activity.findViewById(activity.stepButtonIds[buttonIndex]))
					.setClickable(true);
			activity.showMessage(tip);
		}
		// The tracked code is the result number as text, for example "0" on success, or
		// ActionSource.FAILED when there is no result.
		EventTracker.track(ActionSource
				.build(ActionSource.AuthKeyType.SETPASSWD, "",
						result != null ? result.getResult() + "" : ActionSource.FAILED));
	}
}
