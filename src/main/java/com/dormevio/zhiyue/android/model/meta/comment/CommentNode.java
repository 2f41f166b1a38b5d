/*
 * A linked-list node carrying one ArticleComment; getNext and getPre narrow the inherited links by
 * cast, so any non-null linked node must be a CommentNode.
 */
package com.dormevio.zhiyue.android.model.meta.comment;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

public class CommentNode extends LinkNode<ArticleComment> {

	public CommentNode(CommentNode pre, ArticleComment item, CommentNode next) {
		super(pre, item, next);
	}

	public ArticleComment getComment() {
		return super.getData();
	}

	@Override
	public CommentNode getNext() {
		return (CommentNode) super.getNext();
	}

	@Override
	public CommentNode getPre() {
		return (CommentNode) super.getPre();
	}

}
