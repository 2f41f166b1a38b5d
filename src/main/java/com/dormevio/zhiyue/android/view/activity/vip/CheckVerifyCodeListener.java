/*
 * Validates the phone number and verification code on a step page, then accepts the code either
 * locally against a cached send result or by asking the server. The listener reads and writes
 * shared state on the activity: input views, verifyParams, smsResults, stepStatus and the current
 * step button. Each exit path calls the trace exit hook to match the enter hook at the start. In
 * the register flow, each outcome is reported to EventTracker.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 校验验证码按钮点击事件
@NBSInstrumented
class CheckVerifyCodeListener implements View.OnClickListener {
    /**
     * Owning activity; all views, caches and API access go through it.
     */
    final VipStepsActivity activity;

    CheckVerifyCodeListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String phoneNum = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.phone_num_new)).getText().toString();
        // Spaces are stripped first, so a number typed in groups still passes the format check and
        // matches the smsResults key.
        phoneNum = ViewUtils.removeSpaces(phoneNum);
        if (!StringUtils.isMobileNumber(phoneNum)) {
            // The step button has not been disabled yet, so the user can correct the input and tap
            // again.
            activity.showErrorRes(R.string.error_mobile_num_format);
            // 校验验证码
            if (activity.registerType == VipStepType.REGISTE.ordinal()) {
                // 监测校验验证码失败
                EventTracker
                        .track(TrackingConstants.ActionSource
                                .build(TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                                        "", TrackingConstants.ActionSource.STATUS_INVALID));
            }
            // Each early return must close the trace opened on entry.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        String verifyCode = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.input_verify_code)).getText().toString();
        // 校验验证码
        if (!StringUtils.isVerifyCode(verifyCode)) {
            activity.showErrorRes(R.string.error_verify_code_format);
            // 校验验证码
            if (activity.registerType == VipStepType.REGISTE.ordinal()) {
                // 监测校验验证码失败
                EventTracker
                        .track(TrackingConstants.ActionSource
                                .build(TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                                        "", TrackingConstants.ActionSource.STATUS_INVALID));
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ((Button) activity.findViewById(activity.stepButtonIds[activity.stepIndex]))
                .setClickable(false);
        // Stored before any check, so later steps can read the code whichever path confirms it.
        activity.verifyParams.put("VERIFY_CODE", verifyCode);

        // SmsSendCallback stores an entry here after a successful send, keyed by the number it
        // sent to.
        VoSendSmsResult result = activity.smsResults.get(phoneNum);
        // A local decision needs both the message and verify fields; if either is blank, the
        // cached result cannot decide and the server is asked instead.
        if (result != null && !StringUtils.isBlank(result.getMessage())
                && !StringUtils.isBlank(result.getVerify())
                && activity.checkVerifyCode(verifyCode, result.getMessage(), result.getVerify())) {
            activity.verifyParams.put("PHONE_NUM",
                    phoneNum);
            activity.stepStatus = "editdetail";
            activity.showForgetPassword();
            activity.nextStep();

            // 校验验证码
            if (activity.registerType == VipStepType.REGISTE.ordinal()) {
                EventTracker
                        .track(TrackingConstants.ActionSource
                                .build(TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                                        "", TrackingConstants.ActionSource.STATUS_SUCCESS));
            }
        } else if (result == null
                || StringUtils.isBlank(result.getMessage())
                || StringUtils.isBlank(result.getVerify())) {
            // No usable cached result, so the check goes to the server; this method does not
            // re-enable the step button on this path.
            activity.accountApi.checkVerifyCode(phoneNum, verifyCode,
                    new PhoneVerifyCallback(this, phoneNum));
        } else {
            ((Button) activity.findViewById(activity.stepButtonIds[activity.stepIndex]))
                    .setClickable(true);
            // A cached result existed but the code did not match, so the button was made clickable
            // again before this error is shown.
            activity.showErrorRes(R.string.error_check_verify_code);
            // 校验验证码
            if (activity.registerType == VipStepType.REGISTE.ordinal()) {
                EventTracker
                        .track(TrackingConstants.ActionSource
                                .build(TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                                        "", TrackingConstants.ActionSource.STATUS_INVALID));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
