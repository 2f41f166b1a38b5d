/*
 * Handles the click that submits a new phone number and its verify code on the bind-phone screen.
 * It checks the number with spaces removed, then the code format, disables the current step
 * button, and stores the code in verifyParams. The code is checked locally against a cached SMS
 * send result for that number when a complete one exists, otherwise through accountApi with
 * MemberVerifyCallback; both routes end in submitBindPhone. Every return path closes the click
 * trace opened on entry.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendVerifyCodeClickListener implements View.OnClickListener {
    final VipBindPhoneActivity activity;

    SendVerifyCodeClickListener(VipBindPhoneActivity vipBindPhoneActivity) {
        this.activity = vipBindPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String phoneNum = ViewUtils.removeSpaces(((AutoHideSoftInputEditView) this.activity.findViewById(R.id.phone_num_new)).getText().toString());
        if (StringUtils.isMobileNumber(phoneNum)) {
            String verifyCode = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.input_verify_code)).getText().toString();
            if (StringUtils.isVerifyCode(verifyCode)) {
                ((Button) this.activity.findViewById(this.activity.stepButtonIds[this.activity.stepIndex >= 0 ? this.activity.stepIndex : 0])).setClickable(false);
                this.activity.verifyParams.put("VERIFY_CODE", verifyCode);
                VoSendSmsResult sendSmsResult = this.activity.smsResults.get(phoneNum);
                // A cached result is used only when both its message and verify fields are
                // non-blank; a missing or partial one falls through to the server.
                if (sendSmsResult == null || StringUtils.isBlank(sendSmsResult.getMessage()) || StringUtils.isBlank(sendSmsResult.getVerify())) {
                    // no locally cached SMS result for this number, so let the server check the code
                    this.activity.accountApi.checkVerifyCode(phoneNum, verifyCode, new MemberVerifyCallback(this, phoneNum));
                } else if (this.activity.checkVerifyCode(verifyCode, sendSmsResult.getMessage(), sendSmsResult.getVerify())) {
                    this.activity.verifyParams.put("PHONE_NUM", phoneNum);
                    this.activity.verifyType = "editdetail";
                    this.activity.submitBindPhone();
                } else {
                    ((Button) this.activity.findViewById(this.activity.stepButtonIds[this.activity.stepIndex >= 0 ? this.activity.stepIndex : 0])).setClickable(true);
                    this.activity.showMessageRes(R.string.error_check_verify_code);
                }
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Reached when the number is valid but the code format is not; the button was never
            // disabled, so nothing needs to be made clickable again.
            this.activity.showMessageRes(R.string.error_verify_code_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.showMessageRes(R.string.error_mobile_num_format);
        NBSEventTraceEngine.onClickEventExit();
    }
}
