/*
 * A linked list of article comments whose first() returns the head node cast to CommentNode.
 */
package com.dormevio.zhiyue.android.model.meta.comment;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.link.Link;

public class CommentList extends Link<ArticleComment> {

	public CommentNode first() {
		return (CommentNode) super.firstNode();
	}
}
