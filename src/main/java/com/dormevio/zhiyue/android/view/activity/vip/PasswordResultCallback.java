/*
 * Handles the reply to a request that carries a chosen password, and keeps that password so it can
 * be returned to the caller. On failure it restores the current step button and shows the server
 * message or a generic error. On success it returns RESULT_OK with the password and phone number,
 * then cleans up, marks the activity finished and closes it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

class PasswordResultCallback implements ActionRequestHelper.ActionCallback {

    final VipStepsActivity stepsActivity;
    final String password;

    PasswordResultCallback(VipStepsActivity stepsActivity, String password) {
        this.stepsActivity = stepsActivity;
        this.password = password;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, ActionMessage result) {
        // Any exception, null reply or nonzero code is treated as failure.
        if (exception != null || result == null || result.getCode() != 0) {
            String msg = result != null && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : stepsActivity.getString(R.string.error_unknown);
            ((Button) stepsActivity.findViewById(stepsActivity.stepButtonIds[stepsActivity.stepIndex])).setClickable(true);
            stepsActivity.showNotice(msg);
        } else {
            Intent data = new Intent();
            data.putExtra("password", password);
            // PHONE_NUM comes from verifyParams, which PhoneVerifyCallback fills in after a
            // successful code check, so the extra is null if that step never stored it.
            data.putExtra("PHONE_NUM", stepsActivity.verifyParams.get("PHONE_NUM"));
            stepsActivity.getActivity().setResult(Activity.RESULT_OK, data);
            // cleanup runs only after the result intent has been set, and before the activity is
            // marked finished and closed.
            stepsActivity.cleanup();
            stepsActivity.setFinished(true);
            stepsActivity.finish();
        }
    }

    @Override
    public void onStartupResult(Exception exception, AppStartup result) {
    }
}
