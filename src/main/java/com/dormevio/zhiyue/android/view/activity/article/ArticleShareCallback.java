/*
 * Handles the server's answer to a share action. A successful answer raises the article's local
 * share count and refreshes it on screen. It also schedules a winners reload half a second later
 * and shows a reward dialog if the answer carries a reward.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ArticleShareCallback implements AsyncQueryTask.QueryCallback {
    final ArticleForumNewActivity activity;
    ArticleShareCallback(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int errorCode ) {
        // The untyped result is cast to ActionMessage, so any other result type throws
        // ClassCastException here.
        handleShareResult(e, (ActionMessage) result, errorCode);
    }

    public void handleShareResult(Exception e, ActionMessage result, int errorCode){
        // Only an answer without an exception and with code 0 counts: it raises the local share
        // count by 1 and refreshes it, if stats exist.
        if (e == null && result != null && result.getCode() == 0) {
            // A null article or null stats skips only the count update; the delayed reload and the
            // reward dialog still run.
            if (activity.article != null && activity.article.getStat() != null) {
                activity.article.getStat().setShareCount(activity.article
                        .getStat().getShareCount() + 1);
                activity.refreshShareCount();
            }
            // The Handler binds to the calling thread's looper, so this must run on a thread that
            // has one, such as the main thread. The reload runs 500 ms later.
            new Handler().postDelayed(new ArticleShareDelayRunnable(this), 500);
            if (result != null) {
                Reward reward = result.getReward();

                if (reward != null) {

                    // The dialog shows fixed labels, each followed by the reward's experience and
                    // score values.
                    RewardDialog dialog = new RewardDialog(
                            activity, null);
                    dialog.showReward("分享成功", "经验+",
                            reward.getExp(),
                            "积分+",
                            reward.getScore());
                }

            }
        }
    }
}
