/*
 * Callback for a set-password request. It shows the header progress bar on start and hides it in
 * either result method. A success finishes the bind through onBindFinished(true), and a failure
 * shows a message instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

class SetPasswordCallback implements ActionRequestHelper.ActionCallback {
    final VipTougaoBindPhoneVerifyActivity activity;

    SetPasswordCallback(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Failure means any exception, a missing result, or a non-zero code.
        if (e != null || result == null || result.getCode() != 0) {
            // The message chosen is the server's non-blank message first, then the exception's
            // message, then the generic unknown-error string.
            String msg = (result != null && StringUtils.isNotBlank(result.getMessage())) ? result.getMessage() : e != null ? e.getMessage() : this.activity.getString(R.string.error_unknown);
            this.activity.showMessage(msg);
        } else {
            this.activity.onBindFinished(true);
        }
        // The event is tracked on success and failure alike. Its label is the result code as text,
        // or RESULT_ERROR when there was no result.
        EventTracker.trackEvent(AuthKeyType.buildEvent(AuthKeyType.Action.SETPASSWD, "", result != null ? result.getCode() + "" : AuthKeyType.RESULT_ERROR));
    }

    @Override
    public void onStartupResult(Exception e, AppStartup result) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // The startup path tests getResult instead of getCode and never uses the exception's
        // message.
        if (e != null || result == null || result.getResult() != 0) {
            this.activity.showMessage((result != null && StringUtils.isNotBlank(result.getMessage())) ? result.getMessage() : this.activity.getString(R.string.error_unknown));
        } else {
            this.activity.onBindFinished(true);
        }
    }
}
