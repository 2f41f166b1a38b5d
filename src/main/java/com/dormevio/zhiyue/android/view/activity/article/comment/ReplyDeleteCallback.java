/*
 * Completes the deletion of a reply chosen from the reply menu, reaching the reply and its
 * ReplyBinder through ReplyMenuActionCallback and ReplyMenuClickListener. Success needs no
 * exception and a code of 0. It then shows a toast, removes the reply from the binder's replies
 * list and refreshes the outer comment adapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.CommentDeleter;

class ReplyDeleteCallback implements CommentDeleter.DeleteCallback {

    final ReplyMenuActionCallback actionCallback;

    ReplyDeleteCallback(ReplyMenuActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void handle(Exception e, ActionMessage data) {
        if (e == null && data.getCode() == 0) {
            ToastUtils.show(this.actionCallback.clickListener.binder.holder.adapter.activity,
                    this.actionCallback.clickListener.binder.holder.adapter.activity.getString(R.string.comment_delete_success));
            // The reply is removed only if the list exists, is non-empty and still contains it.
            if (this.actionCallback.clickListener.binder.replies != null
                    && this.actionCallback.clickListener.binder.replies.size() > 0
                    && this.actionCallback.clickListener.binder.replies.contains(this.actionCallback.clickListener.reply)) {
                this.actionCallback.clickListener.binder.replies.remove(this.actionCallback.clickListener.reply);
            }
            // Unlike deletion of a top-level comment, no delete listener is told here, only the
            // outer adapter is refreshed.
            this.actionCallback.clickListener.binder.holder.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(this.actionCallback.clickListener.binder.holder.adapter.activity,
                    this.actionCallback.clickListener.binder.holder.adapter.activity.getString(R.string.comment_delete_fail));
        }
    }
}
