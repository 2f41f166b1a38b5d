/*
 * Shows a reward dialog for a successful share when the message carries a reward, then reloads the
 * winner list.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;

class RewardShareRunnable implements Runnable {
    final RewardShareListener owner;
    final ActionMessage message;

    RewardShareRunnable(RewardShareListener listener, ActionMessage message) {
        owner = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (message != null) {
            Reward reward = message.getReward();
            if (reward != null) {
                new RewardDialog(owner.activity, null).showReward("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
            }
        }
        // The winner list reloads even when the message or reward is null, so a share without a
        // reward still refreshes it.
        owner.activity.loadWinnerList();
    }
}
