/*
 * Processes the result of sending an SMS verification code to the phone number in text. While the
 * request runs, the header progress shows and the send control is disabled; handleResult restores
 * both first. On success the result is cached in smsResults for CheckVerifyCodeListener's local
 * check, the send time is saved and a countdown starts. On failure an error is shown and
 * onSendCodeFailed runs. In the register flow, the outcome goes to EventTracker.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Calendar;

import org.apache.http.HttpException;

// 校验发送验证码的结果
class SmsSendCallback implements AsyncQueryTask.QueryCallback {

    final VipStepsActivity activity;
    final String text;

    SmsSendCallback(VipStepsActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
        activity.findViewById(R.id.lay_verify_send).setClickable(false);
    }

    @Override
    public void handle(Exception exception, Object result, int method) {
        // Cast to VoSendSmsResult; another result type would throw here.
        handleResult(exception, (VoSendSmsResult) result, method);
    }

    public void handleResult(Exception exception, VoSendSmsResult result,
                             int method) {
        activity.findViewById(R.id.header_progress).setVisibility(
                View.INVISIBLE);
        activity.findViewById(R.id.lay_verify_send).setClickable(true);
        // The bind flow treats result 79 as success by rewriting it to 0 before any check, so the
        // cache and tracking both see 0.
        if (activity.registerType == VipStepType.BIND
                .ordinal() && result != null && result.getResult() == 79) {
            result.setResult(0);
        }
        if (exception == null && result != null) {
            boolean success = true;
            if (result.getResult() != 0) {
                success = false;
            }

            if (success) {
                // When registerType is 2, sendCount counts successful sends and also failures
                // other than result 11.
                if (activity.registerType == 2) {
                    activity.sendCount++;
                }
                ((EditText) activity.findViewById(R.id.input_verify_code))
                        .requestFocus();
                ViewUtils.toggleKeyboard(
                        (EditText) activity
                                .findViewById(R.id.input_verify_code),
                        activity.getActivity(), false);

                // Cached under text; CheckVerifyCodeListener looks entries up by the
                // space-stripped input number, so the two must match.
                activity.smsResults.put(text, result);
                // Current wall-clock time in milliseconds, stored per number before the countdown
                // starts.
                long millisMax = Calendar.getInstance().getTimeInMillis();
                activity.app.getUserSettings().saveSmsSendTime(text, millisMax);
                activity.startCountdown(60);
            } else {
                String message = null;
                if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                    // Example: with registerType 2, a failed result 5 that carries a message
                    // raises sendCount, while result 11 leaves it unchanged.
                    if (activity.registerType == 2 && result.getResult() != 11) {
                        activity.sendCount++;
                    }
                    message = result.getMessage();
                } else if (exception != null
                        && exception instanceof HttpException) {
                    message = "";
                } else {
                    // Fallback when there is neither a server message nor an HTTP error.
                    message = activity.getString(R.string.error_unknown);
                }
                activity.showErrorMessage(message);
                activity.onSendCodeFailed();
            }
        } else {
            // Reached when an exception occurred or no result came back; a non-null result's
            // message still takes priority over the generic errors.
            String message = null;
            if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                message = result.getMessage();
                if (activity.registerType == 2 && result.getResult() != 11) {
                    activity.sendCount++;
                }
            } else if (exception != null
                    && exception instanceof HttpException) {
                message = "";
            } else {
                message = activity.getString(R.string.error_unknown);
            }
            activity.showErrorMessage(message);
            activity.onSendCodeFailed();
        }
        // 监测发送验证码
        if (activity.registerType == VipStepType.REGISTE
                .ordinal()) {
            // Tracks the result code even when an exception also occurred; STATUS_ERROR is used
            // only when result is null.
            EventTracker
                    .track(TrackingConstants.ActionSource
                            .build(TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY,
                                    "", result != null ? (result.getResult() + "")
                                            : TrackingConstants.ActionSource.STATUS_ERROR));
        }
    }

}
