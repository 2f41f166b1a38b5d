/*
 * Handles the result of the daily sign-in for one task. On success it shows the reward, continues
 * with the task's action and updates the stored user score and sign state. On failure it shows a
 * toast. handle casts the generic result to VoUserSign and passes it to onSignResult.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 *   用户每日签到 事件处理
 */
class SignInResultHandler implements AsyncQueryTask.QueryCallback {

    final UserHeaderWidget widget;
    final ScoreTaskMete task;
    final int position;

    SignInResultHandler(UserHeaderWidget widget, ScoreTaskMete task, int position) {
        this.widget = widget;
        this.task = task;
        this.position = position;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, Object result, int token) {
        onSignResult(exception, (VoUserSign) result, token);
    }

    public void onSignResult(Exception e, VoUserSign result, int token) {
        // Results that arrive after the activity is gone or finishing are dropped, so no dialog or
        // toast is shown on a closed screen.
        if (widget.activity == null || widget.activity.isFinishing()) {
            return;
        }

        // Success needs no exception, a non-null result and code 0; anything else goes to the
        // error branch.
        if (e == null && result != null && result.getCode() == 0) {
            if (task != null) {
                new RewardDialog(widget.activity, null).showReward("签到成功", "经验+", task.getRewardExp(), "积分+", task.getRewardScore());
                widget.startTask(task.getAction(), position);
            }

            if (widget.user != null) {
                widget.zhiyueModel.getUserManager().updateUserScore(result.getUserScore());
                widget.user.setUserSign(result);
            }
        } else {
            // A non-zero server code shows the server's own message; an exception or a null result
            // shows the generic failure string.
            if (result != null && result.getCode() != 0) {
                ToastUtils.show(widget.activity, result.getMessage());
            } else {
                ToastUtils.show(widget.activity, R.string.profile_signe_failed);
            }
        }
    }

}
