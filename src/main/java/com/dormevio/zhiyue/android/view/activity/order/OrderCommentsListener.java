/*
 * When a comment is deleted, marks the activity as changed and lowers its comment count by one.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;

class OrderCommentsListener implements CommentCallbacks.CommentDeletedCallback
{
    final OrderCommentsActivity activity;

    OrderCommentsListener(OrderCommentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDeleted()
    {
        activity.commented = true;
        // The guard keeps the count at or above zero; a count of 0 stays 0.
        if (activity.commentCount > 0)
            activity.commentCount--;
    }
}
