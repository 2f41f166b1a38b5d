/*
 * Marks the activity as commented after a comment is deleted and lowers the shown comment count by
 * one.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class CommentCountDecrementCallback implements com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks.CommentDeletedCallback {
    final ArticleForumNewActivity activity;

    CommentCountDecrementCallback(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        activity.commented = true;
        // Without stat data, only the commented flag changes.
        if (activity.cardAtom.getArticle().getStat() != null) {
            int newCount = activity.cardAtom.getArticle().getStat().getCommentCount() - 1;
            // The stored count is clamped at 0, while setCommentCount receives the unclamped
            // value. Starting from a count of 1, both get 0.
            activity.cardAtom.getArticle().getStat().setCommentCount(newCount >= 0 ? newCount : 0);
            activity.setCommentCount(newCount);
        }
    }
}
