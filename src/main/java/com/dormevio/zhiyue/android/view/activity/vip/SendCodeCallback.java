/*
 * Handles the reply to a send-code action started by StepsSendCodeClickListener. The send control
 * is disabled while the action runs and re-enabled when the reply arrives. Errors show a message.
 * A success bumps the activity's sendCount and then opens the voice code dialog, sends again, or
 * offers a choice between voice and text retries. In the register flow, each reply is reported to
 * EventTracker.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import org.apache.http.HttpException;

class SendCodeCallback implements ActionTask.ActionCallback {

    final StepsSendCodeClickListener outer;
    /**
     * Phone text the code was sent to; reused for any follow-up send.
     */
    final String text;

    SendCodeCallback(StepsSendCodeClickListener outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void onBegin() {
        outer.activity.findViewById(R.id.lay_verify_send).setClickable(
                false);
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        outer.activity.findViewById(R.id.lay_verify_send).setClickable(
                true);
        // A missing message counts as a failure, just like an exception.
        if (e != null || message == null) {
            if (e instanceof HttpException) {
                outer.activity
                        .showErrorMessage("");
            } else {
                outer.activity
                        .showErrorMessage("");
            }
            // 监测发送验证码
            if (outer.activity.registerType == VipStepType.REGISTE
                    .ordinal()) {
                // 监测发送验证码失败
                EventTracker
                        .track(TrackingConstants.ActionSource
                                .build(TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY,
                                        "", TrackingConstants.ActionSource.STATUS_ERROR));
            }
        } else {
            // In the bind flow, code 79 is rewritten to 0 so it is handled and tracked as success.
            if (outer.activity.registerType == VipStepType.BIND
                    .ordinal() && message.getCode() == 79) {
                message.setCode(0);
            }
            if (message.getCode() != 0) {
                outer.activity
                        .showErrorMessage(message.getMessage());
            } else {
                // Counted only for code 0, so failed replies do not move toward the retry prompt.
                outer.activity.sendCount++;

                if ("1".equalsIgnoreCase(outer.activity.verifyType)) {
                    outer.activity.showVoiceCodeDialog(outer.activity.verifyType);
                } else if (outer.activity.sendCount < 2
                        || StringUtils.isBlank(outer.activity.app.getVoiceCodeNumber())) {
                    // Example: after the first success sendCount is 1, which is below 2, so the
                    // code is sent again with the same verifyType; this branch is also taken
                    // whenever no voice code number is configured.
                    outer.activity.sendVerifyCode(text, outer.activity.verifyType);
                } else {
                    if (outer.activity.sendCount >= 2
                            && StringUtils.isNotBlank(outer.activity.app.getVoiceCodeNumber())) {
                        // On the second or later success with a voice number configured, the user
                        // picks a voice ("1") or text ("0") retry.
                        CommonDialogs.ViewClickListener confirmListener = new RetryVoiceListener(
                                this);
                        CommonDialogs.ViewClickListener cancelListener = new RetryTextListener(
                                this);
                        CommonDialogs
                                .showSimpleDialog(
                                        outer.activity.getActivity(),
                                        outer.activity.getActivity()
                                                .getLayoutInflater(),
                                        "未收到验证码？是否使用免费的语音验证码？", null, "",
                                        confirmListener, cancelListener);
                    }
                }
            }
            // 监测发送验证码
            if (outer.activity.registerType == VipStepType.REGISTE
                    .ordinal()) {
                // The tracked status is the final code as text, so a remapped 79 is reported as 0.
                EventTracker
                        .track(TrackingConstants.ActionSource
                                .build(TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY,
                                        "", message.getCode() + ""));
            }
        }
    }
}
