/*
 * Finishes the group-exit action for the settings screen that the owning listener holds. It
 * re-enables the exit button, builds a toast from the outcome, and on success broadcasts the group
 * change, sets RESULT_CLEARED and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class GroupExitCallback implements ActionTask.ActionCallback {

    final ExitGroupClickListener owner;

    GroupExitCallback(ExitGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception ex, ActionMessage result) {
        // The button is re-enabled for every outcome, so a failed exit can be retried.
        owner.activity.findViewById(R.id.b_cs_exit_group).setEnabled(true);
        String msg = owner.activity.getActivity().getString(R.string.group_exit_fail);
        // Code 0 is success. Another code appends the server message, e.g. the fail text followed
        // by ":" and that message. With no result, the exception message is appended instead, if
        // there is one.
        if (result != null) {
            if (result.getCode() == 0) {
                msg = owner.activity.getActivity().getString(R.string.group_exit_success);
                GroupInfoActivity.sendGroupBroadcast((ZhiyueApplication) owner.activity.getApplication(), owner.activity.mTargetId);
            } else {
                if (result.getMessage() != null) {
                    msg = msg + ":" + result.getMessage();
                }
            }
        } else {
            if (ex != null) {
                msg = msg + ":" + ex.getMessage();
            }
        }
        ToastUtils.show(owner.activity.getActivity(), msg);
        // RESULT_CLEARED is set and the screen finishes only when the exit succeeded.
        if (result != null && result.getCode() == 0) {
            owner.activity.setResult(ChattingSettingRongCloundActivity.RESULT_CLEARED);
            owner.activity.finish();
        }
    }

}
