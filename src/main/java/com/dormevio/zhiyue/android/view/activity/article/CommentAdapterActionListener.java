/*
 * Handles delete and report actions for one specific HotCommentAdapter. In both cases the comment
 * is removed from that adapter and the adapter is told to redraw.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;

class CommentAdapterActionListener implements HotCommentAdapter.OnItemActionListener {
    final ArticleForumActivity activity;
    final HotCommentAdapter    commentAdapter;

    CommentAdapterActionListener(ArticleForumActivity activity, HotCommentAdapter adapter) {
        this.activity = activity;
        this.commentAdapter = adapter;
    }

    @Override
    public void onCommentDeleted(ArticleComment comment) {
        commentAdapter.removeComment(comment);
        // Without notifyDataSetChanged the adapter's data would change while the list kept showing
        // stale rows.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentReported(ArticleComment comment) {
        commentAdapter.removeComment(comment);
        commentAdapter.notifyDataSetChanged();
    }
}
