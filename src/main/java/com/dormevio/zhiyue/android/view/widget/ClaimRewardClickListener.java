/*
 * Handles a tap on a task's claim button. It shows a reward dialog when the task carries an
 * experience or score reward, then passes the task's action and list position back to the owning
 * widget's startTask.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;

class ClaimRewardClickListener implements View.OnClickListener {

    final UserHeaderWidget.TaskItemHolder holder;
    final ScoreTaskMete task;
    final int position;

    ClaimRewardClickListener(UserHeaderWidget.TaskItemHolder holder, ScoreTaskMete finalTask, int position) {
        this.holder = holder;
        this.task = finalTask;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first, so repeated taps cannot claim the same reward again while
        // the dialog and follow-up action run.
        holder.signButton.setClickable(false);

        // Either non-empty field is enough for the dialog; the other value is passed as it is.
        if (!TextUtils.isEmpty(task.getRewardExp())
                || !TextUtils.isEmpty(task.getRewardScore())) {
            new RewardDialog(holder.widget.activity, null).showReward("领取成功", "经验+",
                    task.getRewardExp(), "积分+",
                    task.getRewardScore());
        }

        //领取奖励后进行后续动作
        holder.widget.startTask(task.getAction(), position);
    }
}
