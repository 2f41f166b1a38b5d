/*
 * Handles the server reply to a join request from GroupInfoActivity, updating activity.group and
 * switching between the joined and not-joined views, then showing one toast. Failure text gets the
 * server message or exception message appended after a colon.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class GroupJoinCallback implements ActionTask.ActionCallback {
    final GroupInfoActivity activity;

    GroupJoinCallback(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        String msg = activity.getActivity().getString(R.string.group_apply_fail);
        if (message != null) {
            if (message.getCode() == 0) {
                // Reads activity.group, so a group must be set before a successful reply arrives.
                if (activity.group.getType() == 0) {
                    // 公开群，直接进入，无需审核
                    activity.group.setVisible(1);
                    // A type 0 group is joined immediately, so push is turned on both as a setting
                    // and as the switch state before the joined view is shown.
                    activity.setPushEnabled(true);
                    activity.setPushSwitch(1);
                    activity.showJoinedView();
                    msg = activity.getActivity().getString(R.string.group_apply_success);
                } else {
                    // 验证群，需要排队等待审核
                    activity.group.setVisible(0);
                    activity.group.setApply(1);
                    activity.showNotJoinedView();
                    msg = activity.getActivity().getString(R.string.group_apply_wait_approve);
                }
            } else if (message.getMessage() != null) {
                msg += ":" + message.getMessage();
            }
        } else if (e != null) {
            msg += ":" + e.getMessage();
        }
        ToastUtils.show(activity.getActivity(), msg);
    }
}
