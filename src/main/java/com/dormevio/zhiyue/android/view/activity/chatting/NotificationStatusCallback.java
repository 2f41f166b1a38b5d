/*
 * Receives the IM client's answer after the push-notification setting of a conversation is
 * changed. It shows a success or failure toast and re-enables the push switch in both cases.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    final ChattingSettingRongCloundActivity activity;
    final boolean mute;

    NotificationStatusCallback(ChattingSettingRongCloundActivity activity, boolean mute) {
        this.activity = activity;
        this.mute = mute;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus status) {
        ToastUtils.show(activity.getActivity(), R.string.action_success);
        ((SwitchView) activity.findViewById(R.id.push_switch)).setEnabled(true);
        // On success the switch shows the inverse of mute: muting turns it off, unmuting turns it
        // on. On error the switch state is left as it was.
        if (mute)
            ((SwitchView) activity.findViewById(R.id.push_switch)).setState(false);
        else
            ((SwitchView) activity.findViewById(R.id.push_switch)).setState(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.show(activity.getActivity(), R.string.action_fail);
        ((SwitchView) activity.findViewById(R.id.push_switch)).setEnabled(true);
    }

}
