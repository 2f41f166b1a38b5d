/*
 * Submit handler for the registration form. It checks the phone, with spaces removed, and the code
 * format, then blocks submit and stores the code in registerInfo. If sendSmsResults holds a reply
 * for this phone with both a message and a verify value, isVerifyCodeMatched decides at once.
 * Otherwise VerifyCheckCallback handles a server check. A match either way opens
 * VipEditDetailActivity with the phone and code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyCodeClickListener implements View.OnClickListener {
    final UserRegisterFragment fragment;

    VerifyCodeClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String phone = ViewUtils.removeSpaces(fragment.phoneInput.getText().toString());
        // Invalid input returns before submit is blocked, with a format toast and a RESULT_FAILED
        // log.
        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show(fragment.getActivity(), R.string.error_mobile_num_format);
            EventTracker.record(TrackingConstants.ActionSource.build(
                    TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY, "", TrackingConstants.ActionSource.RESULT_FAILED));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String verifyCode = fragment.verifyCodeInput.getText().toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            ToastUtils.show(fragment.getActivity(), R.string.error_verify_code_format);
            EventTracker.record(TrackingConstants.ActionSource
                    .build(TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                            "", TrackingConstants.ActionSource.RESULT_FAILED));
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Blocked until an outcome is known; each local branch below, or VerifyCheckCallback for
        // the server path, makes it clickable again.
        fragment.submitButton.setClickable(false);

        fragment.registerInfo.put("VERIFY_CODE", verifyCode);
        // The lookup uses the phone now in the field, so a reply cached for a different number is
        // not used for this one.
        VoSendSmsResult result = fragment.sendSmsResults.get(phone);
        // For example, a number typed without pressing send in this session has no cached reply
        // and goes to the server check.
        if (result == null || StringUtils.isBlank(result.getMessage()) || StringUtils.isBlank(result.getVerify())) {
            // check code
            fragment.verifyHelper.checkVerifyCode(phone, verifyCode, new VerifyCheckCallback(this, phone, verifyCode));
        } else {
            // Local path: the typed code is compared against the cached message and verify values.
            // A match repeats VerifyCheckCallback's success steps and also logs RESULT_SUCCESS.
            if (fragment.isVerifyCodeMatched(verifyCode, result.getMessage(), result.getVerify())) {
                fragment.registerInfo.put("PHONE_NUM", phone);

                fragment.currentStep = "editdetail";
                Intent intent = new Intent(fragment.getActivity(), VipEditDetailActivity.class);
                intent.putExtra("PHONE_NUM", phone);
                intent.putExtra("VERIFY_CODE", verifyCode);
                fragment.getActivity().startActivityForResult(intent, fragment.editDetailRequestCode);
                fragment.submitButton.setClickable(true);
                EventTracker.record(TrackingConstants.ActionSource
                        .build(TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                                "", TrackingConstants.ActionSource.RESULT_SUCCESS));
            } else {
                // A mismatch shows error_check_verify_code and logs RESULT_FAILED, without falling
                // back to the server check.
                fragment.submitButton.setClickable(true);
                EventTracker.record(TrackingConstants.ActionSource
                        .build(TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                                "", TrackingConstants.ActionSource.RESULT_FAILED));
                ToastUtils.show(fragment.getActivity(), R.string.error_check_verify_code);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
