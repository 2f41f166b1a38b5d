/*
 * Payload of a comment-accept result that wraps the comment returned by the server; it is
 * Serializable.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;

import java.io.Serializable;

public class ActionCommentAcceptData implements Serializable {
	CommentBvo comment;

	public CommentBvo getComment() {
		return comment;
	}

	public void setComment(CommentBvo comment) {
		this.comment = comment;
	}
}
