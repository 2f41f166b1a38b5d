/*
 * Holds the comment activity and, on each reply request, starts its input view with a reply prefix
 * and the ids of the target.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;

/**
 * A reply asked for from the list opens the comment box aimed at that comment.
 */
class CommentCountListener implements CommentCallbacks.ArticleReplyCallback {
    final CommentActivity activity;

    CommentCountListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void replyTo(String commentId, String userName) {
        // E.g. userName "abc" gives the prefix "回复abc："; the article and item ids are read from
        // the activity at call time.
        activity.commentInputView.beginComment(CommentInputView.InputParams.create("回复" + userName + "：",
                activity.articleId, activity.articleItemId, commentId));
    }
}
