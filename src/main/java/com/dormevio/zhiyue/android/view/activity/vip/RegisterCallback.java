/*
 * Handles the server reply to the register request sent by SubmitVerifyCodeListener. The header
 * progress shows while the request runs. Whatever the outcome, the reply hides it and re-enables
 * the step button. On success the callback records the phone number, syncs the VIP flag and moves
 * to the password step; otherwise it shows the server message or a fallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class RegisterCallback implements AsyncQueryTask.QueryCallback {
    /**
     * Reaches the activity through the listener that started the request.
     */
    final SubmitVerifyCodeListener outer;
    final String phone;

    RegisterCallback(SubmitVerifyCodeListener outer, String phone) {
        this.outer = outer;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        outer.activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    @Override
    public void handle(Exception exception, Object result, int method) {
        // The task result is cast to AppStartup; a result of another type would throw here.
        handleStartup(exception, (AppStartup) result, method);
    }

    public void handleStartup(Exception exception, AppStartup result,
                              int method) {
        outer.activity.findViewById(R.id.header_progress).setVisibility(
                View.GONE);
        ((Button) outer.activity.findViewById(outer.activity.stepButtonIds[outer.activity.stepIndex]))
                .setClickable(true);
        // Success needs result and auth both equal to 0.
        if (exception == null && result != null && result.getResult() == 0
                && result.getAuth() == 0) {
            outer.activity.verifyParams.put("PHONE_NUM",
                    phone);
            UserSettings userSettings = outer.activity.app.getUserSettings();
            // The local VIP flag is copied from the current user, so the settings match the
            // account.
            if (outer.activity.app.getUserManager().getUser().isVip()) {
                userSettings.setVip(true);
            } else {
                userSettings.setVip(false);
            }
            outer.activity.app.setNeedRefreshMainMenu(true);
            if (outer.activity.app.getVipController() != null) {
                outer.activity.app.getVipController().onUserChanged();
            }
            outer.activity.setStepTitle(R.string.vip_setup_password, 0);
            outer.activity.nextStep();
        } else {
            // The server message is used only when no exception occurred and the message is not
            // blank.
            String message = null;
            if (exception == null && result != null
                    && !StringUtils.isBlank(result.getMessage())) {
                message = result.getMessage();
            } else {
                message = "";
            }
            outer.activity
                    .showErrorMessage(message);
        }
    }
}
