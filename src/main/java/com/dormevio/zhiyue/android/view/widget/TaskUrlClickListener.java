/*
 * Opens the task's page in SimpleBorwser with an empty title, the task url, a task icon and the
 * reward url. This happens only for a non-null task and a non-null, non-anonymous user; any other
 * tap does nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

class TaskUrlClickListener implements View.OnClickListener {

    final UserHeaderWidget.TaskItemHolder holder;
    final ScoreTaskMete task;

    TaskUrlClickListener(UserHeaderWidget.TaskItemHolder holder, ScoreTaskMete finalTask) {
        this.holder = holder;
        this.task = finalTask;
    }

    @Override
    public void onClick(View v) {
        if (task != null && holder.widget.user != null && !holder.widget.user.isAnonymous()) {
            SimpleBorwser.startWithIcon(holder.widget.activity, "", task.getUrl(), R.drawable.iv_task_value, task.getRewardUrl());
        }
    }
}
