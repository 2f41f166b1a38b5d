/*
 * Result callback for clearing a conversation's messages. On either outcome it re-enables the
 * header-right button and shows a success or failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

class ClearMessagesCallback extends RongIMClient.ResultCallback<Boolean> {

    final ClearMessagesClickListener owner;

    ClearMessagesCallback(ClearMessagesClickListener clearMessagesClickListener) {
        owner = clearMessagesClickListener;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // ClearMessagesClickListener disabled this button before the request. Re-enabling it in
        // both onSuccess and onError keeps it from staying locked after the call reports back.
        owner.activity.findViewById(R.id.btn_header_right_in_generic).setEnabled(true);
        ToastUtils.show(owner.activity.getActivity(), R.string.action_success);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        owner.activity.findViewById(R.id.btn_header_right_in_generic).setEnabled(true);
        ToastUtils.show(owner.activity.getActivity(), R.string.action_fail);
    }
}
