/*
 * Handles the send-code tap in VipStepsActivity. It hides the keyboard, checks the phone number,
 * and records the waiting state and the number on the activity before choosing how to send the
 * code. Reset and login flows send through the activity, and offer a voice-code dialog after the
 * first send when a voice-code number is configured. Other flows request the code through
 * ActionRequestHelper with SendCodeCallback. Every return path closes the trace event that was
 * opened on entry.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 发送验证码按钮点击事件
@NBSInstrumented
class StepsSendCodeClickListener implements View.OnClickListener {

    final VipStepsActivity activity;

    StepsSendCodeClickListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ViewUtils.toggleKeyboard(
                activity.findViewById(R.id.phone_num_new),
                activity.getActivity(), true);
        ViewUtils.toggleKeyboard(activity.findViewById(R.id.input_verify_code),
                activity.getActivity(), true);

        String phoneNum = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.phone_num_new)).getText().toString();
        // Spaces are stripped before validation, and the stripped value is the one that gets
        // stored on the activity and sent.
        phoneNum = ViewUtils.removeSpaces(phoneNum);
        // An invalid number shows the format error. A GETIDENTIFY event with the invalid status is
        // tracked only in the register flow.
        if (!StringUtils.isMobileNumber(phoneNum)) {
            activity.showErrorRes(R.string.error_mobile_num_format);
            if (activity.registerType == VipStepType.REGISTE.ordinal()) {
                EventTracker
                        .track(TrackingConstants.ActionSource
                                .build(TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY,
                                        "", TrackingConstants.ActionSource.STATUS_INVALID));
            }
            // The early return skips the exit call at the end of the method, so the trace exit has
            // to be called here as well.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // stepStatus and phone are written only after the number has passed validation, and before
        // any request or dialog is started.
        activity.stepStatus = "waitcode";
        activity.phone = phoneNum;

        if (activity.registerType == VipStepType.RESET.ordinal()
                || activity.registerType == VipStepType.LOGIN.ordinal()) {

            // A verifyType of "1" (compared ignoring case) goes straight to the voice-code dialog,
            // whatever the send count is.
            if ("1".equalsIgnoreCase(activity.verifyType)) {
                activity.showVoiceCodeDialog(activity.verifyType);
            } else if (activity.sendCount < 1
                    || StringUtils.isBlank(activity.app.getVoiceCodeNumber())) {
                // The code is sent directly as the current verifyType on the first send (sendCount
                // below 1), or on any send when no voice-code number is configured.
                activity.sendVerifyCode(phoneNum, activity.verifyType);
            } else if (activity.sendCount >= 1
                    && StringUtils.isNotBlank(activity.app.getVoiceCodeNumber())) {
                // After at least one send, with a voice-code number available, the user is asked
                // whether to switch to a free voice code. Confirming runs VoiceCodeConfirmListener
                // and cancelling runs TextCodeConfirmListener, and both get the validated number.
                CommonDialogs.ViewClickListener confirmListener = new VoiceCodeConfirmListener(
                        this, phoneNum);
                CommonDialogs.ViewClickListener cancelListener = new TextCodeConfirmListener(
                        this, phoneNum);
                CommonDialogs.showSimpleDialog(
                        activity.getActivity(),
                        activity.getActivity().getLayoutInflater(),
                        "未收到验证码？是否使用免费的语音验证码？", null, "", confirmListener,
                        cancelListener);
            }
        } else {
            // 发送验证码
            new ActionRequestHelper(activity.app.getModel()).requestVerifyCode(
                    activity.phone, new SendCodeCallback(this, phoneNum));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
