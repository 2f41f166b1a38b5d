/*
 * Handles the server reply to a share report. With no error, a non-null result and code 0, it
 * clears the share manager's entry for the article and adds one to the article's share count.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ArticleShareResultCallback implements AsyncQueryTask.QueryCallback {

    final ArticleShareListener shareListener;

    ArticleShareResultCallback(ArticleShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // The cast throws ClassCastException if the task result is not an ActionMessage.
        onShareResult(e, (ActionMessage) result, taskId);
    }

    public void onShareResult(Exception e, ActionMessage result, int taskId) {
        if (e == null && result != null && result.getCode() == 0) {

            // Both the article and its stat must be non-null; otherwise a successful reply is
            // ignored and nothing is cleared or counted.
            if (shareListener.activity.article != null && shareListener.activity.article.getStat() != null) {
                shareListener.activity.shareSNSManager.clear(shareListener.activity.article.getId());
                shareListener.activity.article.getStat().setShareCount(
                        shareListener.activity.article.getStat().getShareCount() + 1);
            }
        }
    }
}
