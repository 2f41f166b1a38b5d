/*
 * Forwards the result of a delete-link request to the dialog's draftListener.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.DeleteLinkRequest.ResultCallback;

class PostResultHandler implements ResultCallback {

	final DeleteConfirmListener owner;

	PostResultHandler(DeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Exception e, ActionMessage actionMessage) {
		// On an exception, the message is replaced with code -1 and fixed text, so the listener
		// still gets a message when the request failed.
		if (e != null)
			actionMessage = new ActionMessage(-1, "数据错误");
		owner.owner.draftListener.onResult(actionMessage);
	}
}
