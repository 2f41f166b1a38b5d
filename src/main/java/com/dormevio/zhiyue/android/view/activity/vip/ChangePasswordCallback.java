/*
 * Handles the server reply to a change-password request sent by ChangePasswordClickListener,
 * reaching the activity through that listener's stepsActivity field. On failure it makes the
 * current step button clickable again and shows a message so the user can retry. On success it
 * sets RESULT_OK, marks the activity finished and closes it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

class ChangePasswordCallback implements ActionRequestHelper.ActionCallback {

    final ChangePasswordClickListener changePasswordListener;

    ChangePasswordCallback(ChangePasswordClickListener changePasswordListener) {
        this.changePasswordListener = changePasswordListener;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception exception, ActionMessage result) {
        // A thrown exception, a missing reply or any nonzero code counts as failure.
        if (exception != null || result == null || result.getCode() != 0) {
            // The server's message is used when it is not blank; otherwise the generic
            // unknown-error string is shown. The step button was made unclickable when the request
            // was sent, and restoring it here allows another attempt.
            String msg = result != null && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : changePasswordListener.stepsActivity
                    .getString(R.string.error_unknown);
            ((Button) changePasswordListener.stepsActivity.findViewById(changePasswordListener.stepsActivity.stepButtonIds
                    [changePasswordListener.stepsActivity.stepIndex])).setClickable(true);
            changePasswordListener.stepsActivity.showNotice(msg);
        } else {
            // The result is set before finish so the caller receives RESULT_OK; no extra data is
            // attached.
            changePasswordListener.stepsActivity.getActivity().setResult(Activity.RESULT_OK);
            changePasswordListener.stepsActivity.setFinished(true);
            changePasswordListener.stepsActivity.finish();
        }
    }

    @Override
    public void onStartupResult(Exception exception, AppStartup result) {
    }
}
