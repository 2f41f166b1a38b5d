/*
 * Follows a description update started by SaveDescClickListener. onBegin raises the activity's
 * submitting flag, and handle clears it on every outcome, which lifts the listener's in-progress
 * guard. Code 0 clears the draft, records the new text as originalDesc and closes the screen;
 * other codes show the server message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class DescSaveCallback implements ActionTask.ActionCallback {
	private final SaveDescClickListener parent;
	private final String newName;

	DescSaveCallback(SaveDescClickListener parent, String newName) {
		this.parent = parent;
		this.newName = newName;
	}

	@Override
	public void onBegin() {
		parent.activity.submitting = true;
	}

	@Override
	public void handle(Exception e, ActionMessage message) {
		// Cleared before branching, so after a failed request the user can tap save again.
		parent.activity.submitting = false;
		if (e == null) {
			if (message.getCode() == 0) {
				// 删除草稿
				parent.activity.saveDraft("");
				parent.activity.descChanged = true;
				parent.activity.originalDesc = newName;
				ToastUtils.show(parent.activity.getActivity(), "修改成功");
				parent.activity.finish();
			} else {
				ToastUtils.show(parent.activity.getActivity(), message.getMessage());
			}
		} else {
			ToastUtils.showError(parent.activity.getActivity(), e);
		}
	}
}
