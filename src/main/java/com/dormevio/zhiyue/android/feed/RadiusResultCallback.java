/*
 * Callback for the radius save request; it speaks up only when the save did not succeed.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Answer to saving the service radius: the server's message is shown when the save fails.
 */
class RadiusResultCallback implements AsyncQueryTask.QueryCallback<ActionMessage> {
	final RadiusSaveCallback owner;

	RadiusResultCallback(RadiusSaveCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, ActionMessage result, int count) {
		// A non-null result supplies the message even when an exception is also passed; the fixed
		// text appears only when there is no result. Success shows nothing. The toast's context is
		// reached through owner.owner.picker.
		if (e != null || result == null || result.getCode() != 0) {
			ToastUtils.show(owner.owner.picker.context,
					result != null ? result.getMessage() : "保存失败");
		}
	}
}
