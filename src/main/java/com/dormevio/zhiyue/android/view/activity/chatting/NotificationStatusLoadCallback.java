/*
 * Receives a conversation's notification status from the RongIM client and applies it to the push
 * switch of ChattingSettingRongCloundActivity. The switch is on exactly when the status equals
 * NOTIFY. Its listener is attached only after the state is set, so the new listener does not see
 * the initial state.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Shows the conversation's notification status on the push switch.
 */
class NotificationStatusLoadCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    /**
     * The activity is used to find the switch and, through getActivity, as the context for the
     * error toast.
     */
    final ChattingSettingRongCloundActivity activity;

    NotificationStatusLoadCallback(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    /**
     * The switch gets its listener and is enabled only after the status has been read and applied.
     */
    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        ((SwitchView) activity.findViewById(R.id.push_switch)).setState(conversationNotificationStatus.equals(Conversation.ConversationNotificationStatus.NOTIFY));
        ((SwitchView) activity.findViewById(R.id.push_switch)).setOnStateChangedListener(new SwitchStateListener(this));
        ((SwitchView) activity.findViewById(R.id.push_switch)).setEnabled(true);
    }

    /**
     * On failure the switch is left untouched and only a toast is shown.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.show(activity.getActivity(), R.string.get_fail);
    }
}
