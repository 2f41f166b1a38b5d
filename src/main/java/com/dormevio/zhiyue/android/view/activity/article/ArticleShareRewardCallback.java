/*
 * Runs after a share action. It shows a reward dialog with the experience and score earned, and
 * then adds one to the article's share count.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;

class ArticleShareRewardCallback implements ShareHelper.ActionCallback {

    final ArticleQuestionAnswersActivity activity;

    ArticleShareRewardCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ActionMessage result) {
        if (result != null) {
            // The dialog appears only when both the result and its reward are non-null.
            Reward reward = result.getReward();
            if (reward != null) {
                new RewardDialog(activity, null).showReward("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
            }
        }

        // The count goes up even when result or reward is null, so every callback counts as one
        // share; it is skipped only when article or stat is null.
        if (activity.article != null && activity.article.getStat() != null) {
            activity.article.getStat().setShareCount(activity.article.getStat().getShareCount() + 1);
        }
    }
}
