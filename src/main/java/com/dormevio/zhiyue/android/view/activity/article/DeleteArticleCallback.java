/*
 * Handles the result of deleting the article. On failure it shows the error or the server message.
 * On success it marks the activity deleted, shows a toast and finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class DeleteArticleCallback implements ActionTask.ActionCallback {
    final ArticleForumActivity.MoreActionDialog owner;

    DeleteArticleCallback(ArticleForumActivity.MoreActionDialog moreActionDialog) {
        owner = moreActionDialog;
    }

    @Override
    public void handle(Exception exception, ActionMessage message) {
        // The progress bar is hidden before any outcome is shown.
        owner.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // A null message is handled like an exception, so the exception passed to showError may
        // itself be null.
        if ((exception != null) || (message == null)) {
            ToastUtils.showError(owner.activity.getActivity(), exception);
            return;
        }
        // Only code 0 is success. Any other code shows the server's own message and leaves the
        // article in place.
        if (message.getCode() != 0) {
            ToastUtils.show(owner.activity.getActivity(), message.getMessage());
            return;
        }
        // The deleted flag is set before finish, so it is already true while the activity closes.
        owner.activity.deleted = true;
        ToastUtils.show(owner.activity.getActivity(), "删除成功");
        owner.activity.finish();
    }

    @Override
    public void onBegin() {
        owner.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
