/*
 * Receives the outcome of the send-code request started by SendCodeClickListener. onBegin makes
 * the send button unclickable while the request runs, and handleSendResult makes it clickable
 * again. On failure it shows a message and zeroes the countdown. On success it records the
 * response, saves the send time that canSendCode checks, and starts a 60-second countdown.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Calendar;

class SendCodeCallback implements AsyncQueryTask.QueryCallback {

    final SendCodeClickListener parent;
    final String phoneNum;

    SendCodeCallback(SendCodeClickListener parent, String phoneNum) {
        this.parent = parent;
        this.phoneNum = phoneNum;
    }

    @Override
    public void handle(Exception e, Object result, int cookie) {
        handleSendResult(e, (VoSendSmsResult) result, cookie);
    }

    @Override
    public void onBegin() {
        parent.verifyDialog.dialogView.findViewById(R.id.btn_send_code).setClickable(false);
    }

    public void handleSendResult(Exception e, VoSendSmsResult result, int cookie) {
        parent.verifyDialog.dialogView.findViewById(R.id.btn_send_code).setClickable(true);

        // Failure means any exception, a null result or a result code other than 0; the message
        // falls back to error_unknown when there is no result or its message is blank.
        if (e != null || result == null || !(result.getResult() == 0)) {
            String message = result == null || !StringUtils.isNotBlank(result.getMessage()) ? parent.verifyDialog.activity
                    .getString(R.string.error_unknown) : result.getMessage();
            ToastUtils.show(parent.verifyDialog.activity, message);
            parent.verifyDialog.resetCountdown();
        } else {
            parent.verifyDialog.verifiedResults.put(phoneNum, result);
            long current = Calendar.getInstance().getTimeInMillis();
            // Saving the time only on success means a failed request does not start the 55-second
            // throttle for this number.
            parent.verifyDialog.app.getUserSettings().saveSendCodeTime(phoneNum, current);
            parent.verifyDialog.startCountdown(60);
        }
    }
}
