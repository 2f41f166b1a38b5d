/*
 * Callback for the send-SMS request of the bind-phone activity. onBegin shows the progress bar and
 * blocks the send area. The result handler restores both and counts the attempt. It then either
 * reports the error and stops the countdown, or focuses the code input, records the number and the
 * send time, and starts a 60-second countdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Calendar;

class TougaoSendSmsCallback implements AsyncQueryTask.QueryCallback {
    final VipTougaoBindPhoneVerifyActivity activity;
    final String phoneNumber;

    TougaoSendSmsCallback(VipTougaoBindPhoneVerifyActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void handle(Exception e, Object data, int statusCode) {
        onSendSmsResult(e, (VoSendSmsResult) data, statusCode);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.lay_verify_send).setClickable(false);
    }

    public void onSendSmsResult(Exception e, VoSendSmsResult result, int statusCode) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        this.activity.findViewById(R.id.lay_verify_send).setClickable(true);
        // Every finished attempt is counted, failed ones included. On the next send tap,
        // TougaoSendVerifyCodeClickListener offers the voice-code dialog once this count is at
        // least 1 and a voice config exists.
        this.activity.smsSendCount ++;
        // result codes 0 and 79 both count as a sent code
        if (e != null || result == null || (result.getResult() != 0 && result.getResult() != 79)) {
            // The message comes from the first of these that exists: the server message if it is
            // not blank, then the exception message, then the unknown-error string.
            String msg = (result != null && StringUtils.isNotBlank(result.getMessage())) ? result.getMessage() : e != null ? e.getMessage() : this.activity.getString(R.string.error_unknown);
            this.activity.showMessage(msg);
            this.activity.stopCountdown();
        } else {
            ((EditText) this.activity.findViewById(R.id.input_verify_code)).requestFocus();
            ViewUtils.toggleKeyboard((EditText) this.activity.findViewById(R.id.input_verify_code), this.activity.getActivity(), false);
            // sentPhoneNumber records which number the code went to. The send time, in
            // milliseconds, is saved in user settings under that number.
            this.activity.sentPhoneNumber = this.phoneNumber;
            long now = Calendar.getInstance().getTimeInMillis();
            this.activity.application.getUserSettings().saveSmsSendTime(this.phoneNumber, now);
            // The 60-second countdown starts only after a successful send.
            this.activity.startCountdown(60);
        }
        // Tracking runs for every result. It sends the result code as text, or RESULT_ERROR when
        // there was no result.
        EventTracker.trackEvent(AuthKeyType.buildEvent(AuthKeyType.Action.GETIDENTIFY, "", result != null ? result.getResult() + "" : AuthKeyType.RESULT_ERROR));
    }
}
