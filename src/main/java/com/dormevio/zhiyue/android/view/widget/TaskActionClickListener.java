/*
 * Handles a tap on a task's action button. It records the tapped position in the widget's
 * loginTaskPosition, then sends anonymous users to login with the value 114 and lets signed-in
 * users sign in for the task through trySign.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class TaskActionClickListener implements View.OnClickListener {

    final UserHeaderWidget.TaskItemHolder holder;
    final int position;
    final ScoreTaskMete task;

    TaskActionClickListener(UserHeaderWidget.TaskItemHolder holder, int position, ScoreTaskMete finalTask) {
        this.holder = holder;
        this.position = position;
        this.task = finalTask;
    }

    @Override
    public void onClick(View v) {
        // The position is stored before the branch, so it is set in both cases, including before
        // the login screen opens.
        holder.widget.loginTaskPosition = position;

        if (holder.widget.user.isAnonymous()) {
            VipLoginActivity.startForResultDefault(holder.widget.activity, 114);
        } else {
            holder.widget.trySign(task, position);
        }
    }
}
