/*
 * Holds the answer row's holder, its comment and its reply adapter together while that comment's
 * full reply list is fetched.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

/**
 * The answer row whose full reply list is being fetched.
 */
class ReplyListContext {

    final ArticleCommentAdapter.CommentHolder holder;
    final ArticleComment comment;
    final CommentReplyAdapter replyAdapter;
    final String commentId;

    ReplyListContext(ArticleCommentAdapter.CommentHolder holder, ArticleComment comment,
                     CommentReplyAdapter replyAdapter) {
        this.holder = holder;
        this.comment = comment;
        this.replyAdapter = replyAdapter;
        // The comment must not be null; its id is read once here and kept with the row.
        this.commentId = comment.getId();
    }
}
