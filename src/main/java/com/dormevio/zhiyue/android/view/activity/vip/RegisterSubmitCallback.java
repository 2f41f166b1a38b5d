/*
 * Handles the result of a registration submit issued by RegisterPresenter. An error or a missing
 * message shows a toast. A zero code stores the server message and marks the verify state SUCCESS.
 * A non-zero code changes nothing. Every outcome then calls onVerifyFinished.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class RegisterSubmitCallback implements ActionTask.ActionCallback {
    final RegisterPresenter parent;

    RegisterSubmitCallback(RegisterPresenter parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        if (e != null || message == null) {
            ToastUtils.show(parent.fragment.getActivity(), R.string.upload_message_check_exception);
        } else if (message.getCode() == 0) {
            parent.fragment.successMessage = message.getMessage();
            parent.fragment.setVerifyState(UserRegisterFragment.VerifyState.SUCCESS);
        }
        parent.fragment.onVerifyFinished();
    }
}
