/*
 * Reacts to the result of posting a comment from CommentActivity's input view by updating the
 * activity's shared comment state.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;

/**
 * After a sent comment the list is reloaded, and finish reports the changed list and count.
 */
class CommentSubmitCallback implements CommentInputView.PostCallback {
    final CommentActivity activity;

    CommentSubmitCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionResult(ActionMessage result, boolean success) {
        // A failed post changes nothing. On success the flag and the count, read later when the
        // activity finishes, are set before the adapter reloads the list.
        if (success) {
            activity.commentChanged = true;
            activity.commentCount++;
            activity.commentAdapter.refresh();
        }
    }
}
