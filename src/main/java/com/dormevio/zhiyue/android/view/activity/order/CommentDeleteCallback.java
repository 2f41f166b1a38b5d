/*
 * Receives the result of a comment delete started from the comment menu, and reaches the list
 * through the controller held by the long-click listener. Success means no exception and an action
 * code of 0. On success it removes that exact comment object from the adapter and redraws; any
 * other result only shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class CommentDeleteCallback implements ActionTask.ActionCallback {

    final CommentItemLongClickListener clickListener;
    final ArticleComment comment;

    CommentDeleteCallback(CommentItemLongClickListener commentItemLongClickListener, ArticleComment articleComment) {
        this.clickListener = commentItemLongClickListener;
        this.comment = articleComment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage am) {
        if (e == null && am.getCode() == 0) {
            ToastUtils.show(clickListener.activity, clickListener.activity.getString(R.string.comment_delete_success));
            // Removal must come before notifyDataSetChanged so the redraw no longer contains the
            // deleted row. The delete listener is optional and is skipped when null.
            clickListener.controller.adapter.getMessages().remove(comment);
            clickListener.controller.adapter.notifyDataSetChanged();
            if (clickListener.controller.listener != null)
                clickListener.controller.listener.onCommentDeleted();
        } else {
            ToastUtils.show(clickListener.activity, clickListener.activity.getString(R.string.comment_delete_fail));
        }
    }
}
