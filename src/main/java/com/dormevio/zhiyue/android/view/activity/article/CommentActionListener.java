/*
 * Reacts to delete and report actions from the hot comment adapter by removing the comment from
 * the activity's comment list and refreshing that list. Both actions are handled the same way.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;

class CommentActionListener implements HotCommentAdapter.OnItemActionListener {
    final ArticleForumActivity activity;

    CommentActionListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentDeleted(ArticleComment comment) {
        // The comment is removed before the refresh, so the redrawn list no longer contains it.
        activity.commentList.removeComment(comment);
        activity.commentList.refreshComments();
    }

    @Override
    public void onCommentReported(ArticleComment comment) {
        activity.commentList.removeComment(comment);
        activity.commentList.refreshComments();
    }

}
