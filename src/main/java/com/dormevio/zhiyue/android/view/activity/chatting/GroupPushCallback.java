package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Records the push setting on activity.group once the server confirms the change, and otherwise
 * shows an unknown-error toast with any server or exception detail appended.
 */
class GroupPushCallback implements ActionTask.ActionCallback {
	final GroupInfoActivity activity;
	/**
	 * The requested push value, copied into the group as 1 or 0 only on success.
	 */
	final boolean push;

	GroupPushCallback(GroupInfoActivity activity, boolean push) {
		this.activity = activity;
		this.push = push;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, ActionMessage message) {
		String msg = activity.getActivity().getString(R.string.error_unknown);
		if (message != null) {
			if (message.getCode() == 0) {
				activity.group.setPush(push ? 1 : 0);
				// Success returns before the toast, so a confirmed change shows nothing.
				return;
			}
			if (message.getMessage() != null)
				msg += ":" + message.getMessage();
		} else if (e != null) {
			msg += ":" + e.getMessage();
		}
		ToastUtils.show(activity.getActivity(), msg);
	}
}
