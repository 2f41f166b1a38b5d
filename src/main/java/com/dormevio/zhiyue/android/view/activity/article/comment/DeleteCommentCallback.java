/*
 * Completes the deletion of a top-level comment picked from the more menu, reaching the row
 * holder, the comment and the adapter through MoreMenuActionCallback and its
 * MoreMenuClickListener. Success requires both no exception and a code of 0 in the returned
 * message. It then shows a toast, drops the comment from the adapter's list, tells the delete
 * listener and refreshes the list.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.CommentDeleter;

class DeleteCommentCallback implements CommentDeleter.DeleteCallback {

    final MoreMenuActionCallback actionCallback;

    DeleteCommentCallback(MoreMenuActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void handle(Exception e, ActionMessage data) {
        if (e == null && data.getCode() == 0) {
            ToastUtils.show(this.actionCallback.clickListener.holder.adapter.activity,
                    this.actionCallback.clickListener.holder.adapter.activity.getString(R.string.comment_delete_success));
            // The comment is removed only when the adapter's list exists, is non-empty and
            // contains it, so a comment that is already gone is left alone.
            if (this.actionCallback.clickListener.holder.adapter.comments != null
                    && this.actionCallback.clickListener.holder.adapter.comments.size() > 0
                    && this.actionCallback.clickListener.holder.adapter.comments.contains(this.actionCallback.clickListener.comment)) {
                this.actionCallback.clickListener.holder.adapter.comments.remove(this.actionCallback.clickListener.comment);
            }
            // The delete listener is optional, and when set it is told after the removal but
            // before the list redraws.
            if (this.actionCallback.clickListener.holder.adapter.deleteListener != null) {
                this.actionCallback.clickListener.holder.adapter.deleteListener.onDeleted();
            }
            this.actionCallback.clickListener.holder.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this.actionCallback.clickListener.holder.adapter.activity,
                    this.actionCallback.clickListener.holder.adapter.activity.getString(R.string.comment_delete_fail));
        }
    }
}
