/*
 * Handles the reply to turning the sign-in reminder off. On code 0 it toasts the server message
 * and keeps the switch off. On an exception or a non-zero code it toasts an error and sets the
 * switch back on, undoing the user's toggle. The begin step toasts a "setting" notice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class RemindOffCallback implements AsyncQueryTask.QueryCallback {
    final RemindSwitchListener owner;

    RemindOffCallback(RemindSwitchListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        onRemindCleared(e, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        owner.activity.showToast(owner.activity.getString(R.string.grab_notice_setting));
    }

    public void onRemindCleared(Exception exception, ActionMessage message, int count) {
        // Success needs all three conditions: no exception, a message, and code 0.
        if ((exception == null) && (message != null) && (message.getCode() == 0)) {
            owner.activity.showToast(message.getMessage());
            owner.activity.remindSwitch.setState(false);
            return;
        } else if (exception != null) {
            owner.activity.showToast(owner.activity.getString(R.string.error_set_remind_me_failed) + exception.getMessage());
        } else if (message != null) {
            // A message with blank text falls back to the generic error string.
            if (StringUtils.isNotBlank(message.getMessage())) {
                owner.activity.showToast(message.getMessage());
            } else {
                owner.activity.showToast(owner.activity.getString(R.string.error_set_remind_me_failed));
            }
        }
        // Revert the switch when the request failed
        owner.activity.remindSwitch.setState(true);
    }
}
