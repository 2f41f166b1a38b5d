/*
 * Updates CommentActivity's shared comment count and changed flag when a comment is deleted.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;

/**
 * A deleted comment lowers the count that finish returns to the caller.
 */
class CommentUserPageCallback implements CommentCallbacks.CommentDeletedCallback {
    final CommentActivity activity;

    CommentUserPageCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted() {
        // Each call lowers the count by exactly one, so the callback must fire once per deletion.
        activity.commentCount--;
        activity.commentChanged = true;
    }
}
