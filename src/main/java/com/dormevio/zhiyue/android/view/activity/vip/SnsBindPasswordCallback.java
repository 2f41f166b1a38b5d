/*
 * Handles the nickname-and-password request of the SNS bind flow, and serves both an ActionMessage
 * reply through handle and an AppStartup reply through onStartupResult. Both paths hide the header
 * progress that onBegin showed, then share the same outcome steps. Only handle also sends a
 * tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper.ActionCallback;

/**
 * Handles the result of submitting the nickname and password; success opens the user-info editor,
 * and failure shows a message and enables submit again.
 */
class SnsBindPasswordCallback implements ActionCallback {
    /**
     * The password screen whose progress view, submit button, user and notice this callback uses.
     */
    final VipSnsLoginBindPhonePasswordActivity activity;

    SnsBindPasswordCallback(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception error, ActionMessage result) {
        String msg;
        // The progress shown in onBegin is hidden on every result.
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Success needs no error, a non-null result and code 0; any non-zero code fails even when
        // error is null.
        if (error == null && result != null && result.getCode() == 0) {
            VipEditUserInfoActivity.startWithUser(this.activity.getActivity(), this.activity.user, 1);
        } else {
            // The server message is used only if it is non-blank; otherwise a generic
            // unknown-error text is shown.
            if (result == null || !StringUtils.isNotBlank(result.getMessage())) {
                msg = this.activity.getString(R.string.error_unknown);
            } else {
                msg = result.getMessage();
            }
            // Made clickable again only on failure; on success the button is left as it was while
            // the editor opens.
            this.activity.submitButton.setClickable(true);
            // Tracking below still runs after either branch.
            this.activity.showNotice(msg);
        }
        // Tracking records the server code, or a no-response code when result is null.
        EventTracker.track(ActionSource.build(AuthKeyType.SETPASSWD, "", result != null ? "" + result.getCode() : ActionSource.CODE_NO_RESPONSE));
    }

    @Override
    public void onStartupResult(Exception error, AppStartup result) {
        String msg;
        // Hidden here too, since onBegin is shared by both kinds of reply.
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Startup results signal success with getResult() == 0, not getCode(); this path records
        // no tracking event.
        if (error == null && result != null && result.getResult() == 0) {
            VipEditUserInfoActivity.startWithUser(this.activity.getActivity(), this.activity.user, 1);
        } else {
            // Same fallback as in handle: a null result or a message that fails isNotBlank gives
            // the unknown-error string.
            if (result == null || !StringUtils.isNotBlank(result.getMessage())) {
                msg = this.activity.getString(R.string.error_unknown);
            } else {
                msg = result.getMessage();
            }
            // These failure steps match handle's line for line.
            this.activity.submitButton.setClickable(true);
            this.activity.showNotice(msg);
        }
    }
}
