/*
 * Handles the reply to an SMS-code send for one phone number. onBegin shows the progress bar and
 * blocks the send button, and the result handler undoes both. On success it caches the reply,
 * saves the send time, starts a 60-second countdown, sets the up-info fields and sets the verify
 * state to INVALID. On failure it shows the best available message and calls onSendSmsFailed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.Calendar;

class SendSmsCallback implements AsyncQueryTask.QueryCallback {
    final UserRegisterFragment fragment;
    final String phone;

    SendSmsCallback(UserRegisterFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void handle(Exception e, Object data, int index) {
        // The cast assumes the query yields a VoSendSmsResult; index is passed along as is.
        handleSendResult(e, (VoSendSmsResult) data, index);
    }

    @Override
    public void onBegin() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.sendCodeButton.setClickable(false);
    }

    public void handleSendResult(Exception e, VoSendSmsResult data, int index) {
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.sendCodeButton.setClickable(true);
        if (e == null && data != null && data.getResult() == 0) {
            fragment.verifyCodeInput.requestFocus();
            ViewUtils.toggleKeyboard(fragment.verifyCodeInput, fragment.getActivity(), false);
            // The cached reply is keyed by phone; VerifyCodeClickListener reads it back to check a
            // typed code locally.
            fragment.sendSmsResults.put(phone, data);
            // The send time is saved per phone in user settings, in milliseconds since the epoch.
            long current = Calendar.getInstance().getTimeInMillis();
            fragment.appModel.getUserSettings().saveSmsSendTime(phone, current);

            fragment.startCountdown(60);
            // Up-info is kept only when the object, its message and its recipient are all present;
            // if any is missing, all four fields are reset to empty strings so values from an
            // earlier send don't carry over.
            if (data.getUpInfo() == null || StringUtils.isBlank(data.getUpInfoMsg()) || StringUtils.isBlank(data.getUpInfoTo())) {
                fragment.upInfoMsg = "";
                fragment.upInfoChinaMobile = "";
                fragment.upInfoChinaUnicom = "";
                fragment.upInfoChinaTele = "";
            } else {
                fragment.upInfoMsg = data.getUpInfoMsg();
                fragment.upInfoChinaMobile = data.getUpInfoChinaMobile();
                fragment.upInfoChinaUnicom = data.getUpInfoChinaUnicom();
                fragment.upInfoChinaTele = data.getUpInfoChinaTele();
            }
            fragment.setVerifyState(UserRegisterFragment.VerifyState.INVALID);
        } else {
            String msg;
            // Message priority: the exception text, then the server message if it is not blank,
            // then error_unknown.
            if (e != null) {
                msg = e.getMessage();
            } else if (data != null && StringUtils.isNotBlank(data.getMessage())) {
                msg = data.getMessage();
            } else {
                msg = fragment.getString(R.string.error_unknown);
            }
            ToastUtils.show(fragment.getActivity(), msg);
            fragment.onSendSmsFailed();
        }
        // A null reply is logged as RESULT_ERROR; otherwise the numeric result is logged as text,
        // for example "0" on success.
        EventTracker.record(TrackingConstants.ActionSource.build(
                TrackingConstants.ActionSource.AuthKeyType.GETIDENTIFY, "", data != null ? data.getResult() + "" : TrackingConstants.ActionSource.RESULT_ERROR));
    }

}
