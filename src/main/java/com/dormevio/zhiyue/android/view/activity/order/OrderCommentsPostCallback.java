/*
 * Reacts to the result of posting a comment on the order comments screen. On success it reloads
 * the comment list, marks that a comment was made and raises the activity's comment count by one
 * before showing a toast. The input's images are cleared after every result, whether it failed or
 * succeeded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;

class OrderCommentsPostCallback implements CommentInputView.PostCallback {
    final OrderCommentsActivity activity;

    OrderCommentsPostCallback(OrderCommentsActivity orderCommentsActivity) {
        this.activity = orderCommentsActivity;
    }

    @Override
    public void onActionResult(ActionMessage am, boolean success) {
        if (success) {
            this.activity.commentList.refresh();
            this.activity.commented = true;
            OrderCommentsActivity orderCommentsActivity = this.activity;
            orderCommentsActivity.commentCount = orderCommentsActivity.commentCount + 1;
            this.activity.showToast(R.string.forum_comment_post_success, 17, 0, 0);
        }
        this.activity.commentInput.clearImages(false);
    }
}
