/*
 * Pairs the server's action message for an image upload with a size value.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

public class ImagePostResult {
	ActionMessage actionMessage;
	long size;

	public ImagePostResult(ActionMessage actionMessage, long size) {
		this.actionMessage = actionMessage;
		this.size = size;
	}

	public ActionMessage getActionMessage() {
		return actionMessage;
	}

	public long getSize() {
		return size;
	}

}
