/*
 * Result of a comment-accept action: the result fields come from VoActionResult, and the payload
 * sits in data. It is Serializable, so it can be passed between screens.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

import java.io.Serializable;

public class ActionCommentAccept extends VoActionResult implements Serializable {
	ActionCommentAcceptData data;

	public ActionCommentAcceptData getData() {
		return data;
	}

	public void setData(ActionCommentAcceptData data) {
		this.data = data;
	}
}
