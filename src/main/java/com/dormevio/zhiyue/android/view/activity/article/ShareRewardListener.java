/*
 * Share action callback that increments the article's share count and refreshes its display, then
 * shows a reward dialog when the action message includes a reward.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;

class ShareRewardListener implements ShareHelper.ActionCallback {
    final ArticleForumActivity activity;

    ShareRewardListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ActionMessage msg) {
        // A null article or stat skips the increment, but the reward check below runs in every
        // case.
        if (!(activity.article == null || activity.article.getStat() == null)) {
            activity.article.getStat().setShareCount(activity.article.getStat().getShareCount() + 1);
            activity.updateShareCount();
        }
        if (msg != null) {
            Reward reward = msg.getReward();
            if (reward != null) {
                // showReward receives the title, then a label with the exp value, then a label
                // with the score value.
                new RewardDialog(activity, null).showReward("分享成功", "经验+",
                        reward.getExp(), "积分+", reward.getScore());
            }
        }
    }

}
