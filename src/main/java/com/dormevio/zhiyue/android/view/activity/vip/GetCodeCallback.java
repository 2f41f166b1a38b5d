/*
 * Handles the reply to the verify-code request that GetCodeClickListener starts. The send button
 * is blocked in onBegin and unblocked when the reply arrives. An error or a non-zero code shows a
 * toast. On success the fragment's sendCount goes up, and the flow then starts voice verification,
 * offers a voice-or-text dialog or sends the SMS directly.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class GetCodeCallback implements ActionTask.ActionCallback {
    final GetCodeClickListener outer;
    final String phone;

    GetCodeCallback(GetCodeClickListener outer, String phone) {
        this.outer = outer;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        outer.fragment.sendCodeButton.setClickable(false);

    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        outer.fragment.sendCodeButton.setClickable(true);
        // A thrown error or a missing message is logged as RESULT_ERROR and returns early, so the
        // final record call, which reads actionMessage.getCode(), never sees a null message.
        if (e != null || actionMessage == null) {
            String msg = "";
            ToastUtils.show(outer.fragment.getActivity(), msg);
            EventTracker.record(TrackingConstants.ActionSource.build(
                    TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY, "", TrackingConstants.ActionSource.RESULT_ERROR));
            return;
        }
        if (actionMessage.getCode() != 0) {
            ToastUtils.show(outer.fragment.getActivity(), actionMessage.getMessage());

        } else {

            outer.fragment.sendCount++;

            // A voice flag of "1", compared without regard to case, takes the voice path; any
            // other value takes the text path below.
            if ("1".equalsIgnoreCase(outer.fragment.voiceFlag)) {
                //开启语音验证码流程
                outer.fragment.startVoiceVerify(outer.fragment.voiceFlag);
            } else {
                //弹窗提示
                if (outer.fragment.sendCount >= 2 && !StringUtils.isBlank(outer.fragment.appModel.getVoiceVerifyConfig())) {
                    if (outer.fragment.sendCount >= 2 && StringUtils.isNotBlank(outer.fragment.appModel.getVoiceVerifyConfig())) {
                        // The dialog's two buttons resend through VoiceCodeClickListener and
                        // TextCodeClickListener, which read phone from this callback.
                        CommonDialogs.showSimpleDialog(outer.fragment.getActivity(),
                                outer.fragment.getActivity().getLayoutInflater(),
                                "未收到验证码？是否使用免费的语音验证码？", null, "",
                                new VoiceCodeClickListener(this),
                                new TextCodeClickListener(this));
                    }
                } else {
                    // Reached on the first successful request, or whenever no voice config is set;
                    // for example, sendCount 1 sends the SMS here, while sendCount 2 with a config
                    // shows the dialog above instead.
                    outer.fragment.sendSms(phone, outer.fragment.voiceFlag);
                }
            }
        }
        // Logs the response code as text, for example "0" on success.
        EventTracker.record(TrackingConstants.ActionSource.build(
                TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY, "", actionMessage.getCode() + ""));
    }

}
