/*
 * Handles the reply to a verify-code check started by a CheckVerifyCodeListener, and works on that
 * listener's activity field throughout. A header progress bar is shown in onBegin and hidden when
 * the reply arrives. On success the checked number is stored in verifyParams under PHONE_NUM, the
 * step status becomes editdetail and the activity shows its forget-password view and advances a
 * step. On failure the step button is restored and a message shown. For registration flows the
 * outcome code is also tracked.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PhoneVerifyCallback implements AsyncQueryTask.QueryCallback {

    final CheckVerifyCodeListener stepsActions;
    final String phoneNumber;

    PhoneVerifyCallback(CheckVerifyCodeListener stepsActions, String phoneNumber) {
        this.stepsActions = stepsActions;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void handle(Exception exception, Object result, int res) {
        // The result must be a MemberVerifyMeta or null, otherwise the cast throws.
        handleVerifyResult(exception, (MemberVerifyMeta) result, res);
    }

    @Override
    public void onBegin() {
        stepsActions.activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    public void handleVerifyResult(Exception exception, MemberVerifyMeta result, int res) {
        // The progress bar is hidden before branching, so it clears on both success and failure.
        stepsActions.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        if (exception != null || result == null || result.getCode() != 0) {
            String msg = result != null && StringUtils.isNotBlank(result.getMessage()) ?
                    result.getMessage() : stepsActions.activity.getString(R.string.error_unknown);
            ((Button) stepsActions.activity.findViewById(stepsActions.activity.stepButtonIds[stepsActions.activity.stepIndex])).setClickable(true);
            stepsActions.activity.showNotice(msg);
        } else {
            // The PHONE_NUM stored here is what PasswordResultCallback and PhoneBindActionCallback
            // later read back from verifyParams.
            stepsActions.activity.verifyParams.put("PHONE_NUM", phoneNumber);
            // The status is set before showForgetPassword and nextStep run, since those activity
            // methods run afterwards and can read it.
            stepsActions.activity.stepStatus = "editdetail";
            stepsActions.activity.showForgetPassword();
            stepsActions.activity.nextStep();
        }

        // Tracking runs after either branch, but only when registerType equals the REGISTE
        // ordinal. A null result is logged as NO_CODE; otherwise the numeric code is turned into a
        // string, so a code of 0 is logged as 0.
        if (stepsActions.activity.registerType == VipStepType.REGISTE
                .ordinal()) {
            EventTracker.track(TrackingConstants.ActionSource.build(
                    TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY,
                    "",
                    result == null ? TrackingConstants.ActionSource.NO_CODE : ("" + result.getCode())));
        }
    }
}
