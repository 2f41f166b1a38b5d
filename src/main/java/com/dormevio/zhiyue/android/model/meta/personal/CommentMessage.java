/*
 * Mutable holder of an article id, a comment id and a display name. The ids are boxed Long, so
 * they can be null, and unboxing a null one throws NullPointerException.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.io.Serializable;

public class CommentMessage implements Serializable {

	Long articleId;
	Long commentId;
	String displayName;

	public Long getArticleId() {
		return articleId;
	}

	public Long getCommentId() {
		return commentId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
