/*
 * Handles the result of leaving a group: it updates GroupInfoActivity on success and always ends
 * with exactly one toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Leave-group result. On code 0 it marks the group not visible, shows the not-joined view and
 * toasts success.
 */
class GroupInfoExitCallback implements ActionTask.ActionCallback {
    final GroupInfoActivity activity;

    GroupInfoExitCallback(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        // The failure text is the default, so every path not marked successful toasts it, possibly
        // extended below.
        String msg = activity.getActivity().getString(R.string.group_exit_fail);
        if (message != null) {
            if (message.getCode() == 0) {
                activity.group.setVisible(0);
                activity.showNotJoinedView();
                msg = activity.getActivity().getString(R.string.group_exit_success);
            } else if (message.getMessage() != null) {
                msg += ":" + message.getMessage();
            }
        } else if (e != null) {
            msg += ":" + e.getMessage();
        }
        ToastUtils.show(activity.getActivity(), msg);
    }
}
