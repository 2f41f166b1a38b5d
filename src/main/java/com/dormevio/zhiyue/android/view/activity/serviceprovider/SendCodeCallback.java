/*
 * Receives the result of sending an SMS verification code for one phone number, started by
 * SendCodeClickListener. The send button is unclickable while the request runs and clickable again
 * on any result. On success the result is cached per phone in the activity's sentSmsResults, the
 * send time is saved to user settings and a 60-step countdown starts; otherwise a message is
 * toasted and the countdown is reset.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Calendar;

class SendCodeCallback implements AsyncQueryTask.QueryCallback {
    final String phone;
    final SendCodeClickListener parent;

    SendCodeCallback(SendCodeClickListener parent, String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    @Override
	public void handle(Exception exception, Object targetObject, int extra) {
        onSendResult(exception,(VoSendSmsResult) targetObject,extra);
    }

    @Override
	public void onBegin() {
        this.parent.activity.sendCodeButton.setClickable(false);
    }

    public void onSendResult(Exception exception, VoSendSmsResult resultMeta, int extra) {
        this.parent.activity.sendCodeButton.setClickable(true);
        String errorMsg = null;
        if (exception == null && resultMeta != null && resultMeta.getResult() == 0) {
            this.parent.activity.sentSmsResults.put(this.phone, resultMeta);
            long time = Calendar.getInstance().getTimeInMillis();
            ZhiyueApplication.getInstance().getUserSettings().saveSmsSendTime(this.phone, time);
            this.parent.activity.startCountdown(60);
        } else {
            // The server's message is preferred; a missing result or blank message falls back to
            // the error_unknown string.
            if (resultMeta != null && StringUtils.isNotBlank(resultMeta.getMessage())) {
                errorMsg = resultMeta.getMessage();
            } else {
                errorMsg = this.parent.activity.getActivity().getString(R.string.error_unknown);
            }
            ToastUtils.show(this.parent.activity.getActivity(), errorMsg);
            this.parent.activity.resetCountdown();
        }
    }
}
