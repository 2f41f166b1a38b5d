/*
 * Handles the verify button by checking the typed phone number and code, then confirming the code
 * either locally against the last send result or through the server, and recording the outcome as
 * a CHECKIDENTIFY tracking event. The local check runs only when the number equals sentPhoneNumber
 * and sendSmsResult exists. Otherwise VerifyCodeCheckCallback receives the server's answer. Every
 * path calls onClickEventExit before it returns.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CheckVerifyCodeClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    CheckVerifyCodeClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Spaces are removed before the format check. The stripped text is what gets compared with
        // sentPhoneNumber and sent onward.
        String text = ViewUtils.removeSpaces(((AutoHideSoftInputEditView) this.activity.findViewById(R.id.phone_num_new)).getText().toString());
        if (StringUtils.isMobileNumber(text)) {
            String verifyCode = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.input_verify_code)).getText().toString();
            if (StringUtils.isVerifyCode(verifyCode)) {
                // the code was sent to this number in this session: check it locally
                if (StringUtils.equals(this.activity.sentPhoneNumber, text) && this.activity.sendSmsResult != null) {
                    // The verify button stays unclickable while the check runs and is re-enabled
                    // only when the code does not match. After a success it stays disabled while
                    // bindPhone proceeds.
                    this.activity.findViewById(R.id.btn_phone_verify).setClickable(false);
                    if (this.activity.isVerifyCodeValid(verifyCode, this.activity.sendSmsResult.getMessage(), this.activity.sendSmsResult.getVerify())) {
                        this.activity.stopCountdown();
                        // The third argument tells bindPhone whether the send result carried
                        // another user for this number, meaning getOthUser returned non-null.
                        this.activity.bindPhone(text, verifyCode, this.activity.sendSmsResult.getOthUser() != null);
                        EventTracker.trackEvent(AuthKeyType.buildEvent(AuthKeyType.Action.CHECKIDENTIFY, "", AuthKeyType.RESULT_SUCCESS));
                    } else {
                        this.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
                        this.activity.showMessageRes(R.string.error_check_verify_code);
                        EventTracker.trackEvent(AuthKeyType.buildEvent(AuthKeyType.Action.CHECKIDENTIFY, "", AuthKeyType.RESULT_INVALID));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Reached when the code was not sent to this exact number in this session, for
                // example after the number was edited. The callback gets the number and code for
                // its follow-up.
                new ActionRequestHelper(this.activity.application.getZhiyueModel()).checkPhoneVerifyCode(text, verifyCode, "", new VerifyCodeCheckCallback(this, text, verifyCode));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // A badly formed code is tracked as RESULT_INVALID, the same as a wrong code, and no
            // request is made.
            this.activity.showMessageRes(R.string.error_verify_code_format);
            EventTracker.trackEvent(AuthKeyType.buildEvent(AuthKeyType.Action.CHECKIDENTIFY, "", AuthKeyType.RESULT_INVALID));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.showMessageRes(R.string.error_mobile_num_format);
        EventTracker.trackEvent(AuthKeyType.buildEvent(AuthKeyType.Action.CHECKIDENTIFY, "", AuthKeyType.RESULT_INVALID));
        NBSEventTraceEngine.onClickEventExit();
    }
}
