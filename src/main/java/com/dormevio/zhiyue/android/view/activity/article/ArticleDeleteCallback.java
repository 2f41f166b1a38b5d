/*
 * Handles the result of deleting an article from the more dialog. It hides the progress bar, then
 * reports an error, a server message or success. On success it marks the activity deleted and
 * finishes it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class ArticleDeleteCallback implements com.dormevio.zhiyue.android.view.order.ActionTask.ActionCallback {
    final ArticleForumNewActivity.ArticleMoreDialog holder;

    ArticleDeleteCallback(ArticleForumNewActivity.ArticleMoreDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onBegin() {
        // The progress bar is hidden at start too.
        holder.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override
    public void handle(Exception exception, ActionMessage actionMessage) {
        holder.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // A thrown exception or a missing message counts as failure. A nonzero code shows the
        // server's message. Only code 0 sets deleted, shows the success toast and closes the
        // screen.
        if (exception != null || actionMessage == null) {
            ToastUtils.showError(holder.activity.getActivity(), exception);
        } else if (actionMessage.getCode() != 0) {
            ToastUtils.show(holder.activity.getActivity(), actionMessage.getMessage());
        } else {
            holder.activity.deleted = true;
            ToastUtils.show(holder.activity.getActivity(), "删除成功");
            holder.activity.finish();
        }
    }
}
