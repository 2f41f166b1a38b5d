/*
 * Handles the server reply to a share action request. handle casts the result to ActionMessage and
 * calls handleShareResult. That method acts only when there is no exception, the message is
 * non-null and its code is 0: it then clears the share manager's entry for the article, adds one
 * to the share count, refreshes the displayed count and shows any reward. onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShareResultCallback implements AsyncQueryTask.QueryCallback {
    final ShareActionListener shareListener;

    ShareResultCallback(ShareActionListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onBegin() {}

    public void handleShareResult(Exception e, ActionMessage msg, int taskId) {
        // Any exception, a null message or a nonzero code leaves the count unchanged and shows no
        // dialog.
        if (e == null && msg != null && msg.getCode() == 0) {
            if (!(this.shareListener.activity.article == null || this.shareListener.activity.article.getStat() == null)) {
                // Clearing, incrementing and updating the count need both the article and its
                // stat; without them a reward dialog can still appear below.
                this.shareListener.activity.shareSNSManager.clear(this.shareListener.activity.article.getId());
                this.shareListener.activity.article.getStat().setShareCount(
                        this.shareListener.activity.article.getStat().getShareCount() + 1);
                this.shareListener.activity.updateShareCount();
            }
            if (msg != null) {
                Reward reward = msg.getReward();
                if (reward != null) {
                    new RewardDialog(this.shareListener.activity, null).showReward("分享成功", "经验+",
                            reward.getExp(), "积分+", reward.getScore());
                }
            }
        }
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        // A result that is not an ActionMessage throws ClassCastException on this cast.
        handleShareResult(e, (ActionMessage) result, taskId);
    }
}
