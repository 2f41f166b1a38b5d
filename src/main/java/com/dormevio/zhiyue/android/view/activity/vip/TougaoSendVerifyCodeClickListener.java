/*
 * Send-code tap handler for the bind-phone activity. It hides the keyboard and strips spaces from
 * the phone input, then handles a valid mobile number in one of three ways. A verifyType of "1"
 * leads to the voice dialog. Once a code has been sent and a voice config exists, the user gets a
 * choice between voice and text. In every other case the code is sent directly. An invalid number
 * shows the format error and tracks a GETIDENTIFY event marked invalid.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoSendVerifyCodeClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    TougaoSendVerifyCodeClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ViewUtils.toggleKeyboard(this.activity.findViewById(R.id.phone_num_new), this.activity.getActivity(), true);
        ViewUtils.toggleKeyboard(this.activity.findViewById(R.id.input_verify_code), this.activity.getActivity(), true);
        String text = ViewUtils.removeSpaces(((AutoHideSoftInputEditView) this.activity.findViewById(R.id.phone_num_new)).getText().toString());
        if (StringUtils.isMobileNumber(text)) {
            if ("1".equalsIgnoreCase(this.activity.verifyType)) {
                this.activity.showVoiceVerifyDialog(this.activity.verifyType);
            } else if (this.activity.smsSendCount >= 1 && !StringUtils.isBlank(this.activity.application.getVoiceVerifyConfig())) {
                // a code was already sent once: offer a voice code or another text code
                if (this.activity.smsSendCount >= 1 && StringUtils.isNotBlank(this.activity.application.getVoiceVerifyConfig())) {
                    // Confirming the dialog goes through VoiceVerifyClickListener and cancelling
                    // it goes through TextVerifyClickListener; both get the stripped number.
                    CommonDialogs.showSimpleDialog(this.activity.getActivity(), this.activity.getActivity().getLayoutInflater(), "未收到验证码？是否使用免费的语音验证码？", null, "", new VoiceVerifyClickListener(this, text), new TextVerifyClickListener(this, text));
                }
            } else {
                // Reached on the first send, or whenever no voice config is set; the code is sent
                // as the current verifyType.
                this.activity.sendVerifyCode(text, this.activity.verifyType);
            }
            // This early return skips the exit call at the end of the method, so it needs its own
            // trace exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.showMessageRes(R.string.error_mobile_num_format);
        EventTracker.trackEvent(AuthKeyType.buildEvent(AuthKeyType.Action.GETIDENTIFY, "", AuthKeyType.RESULT_INVALID));
        NBSEventTraceEngine.onClickEventExit();
    }
}
