/*
 * Handles the result of a query that switches the signed-in user, casting its data to AppStartup.
 * On success it copies the VIP flag into UserSettings, marks the main menu for refresh, notifies
 * the VIP controller when one exists, and finishes the bind. The header progress bar is shown on
 * begin and hidden on result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SwitchUserCallback implements AsyncQueryTask.QueryCallback {
    final VipTougaoBindPhoneVerifyActivity activity;
    final boolean showSwitchedToast;

    SwitchUserCallback(VipTougaoBindPhoneVerifyActivity activity, boolean showSwitchedToast) {
        this.activity = activity;
        this.showSwitchedToast = showSwitchedToast;
    }

    @Override
    public void handle(Exception e, Object data, int statusCode) {
        onSwitchUserResult(e, (AppStartup) data, statusCode);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onSwitchUserResult(Exception e, AppStartup result, int statusCode) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success requires no exception, a non-null result, and both getResult and getAuth equal
        // to zero.
        if (e != null || result == null || result.getResult() != 0 || result.getAuth() != 0) {
            // An exception's message comes first. Otherwise the server's non-blank message is
            // used, else an empty string.
            String msg = e != null ? e.getMessage() : (e != null || result == null || StringUtils.isBlank(result.getMessage())) ? "" : result.getMessage();
            this.activity.showMessage(msg);
            return;
        }
        UserSettings userSettings = this.activity.application.getUserSettings();
        // The VIP flag is taken from the model's current user, which reflects the switched
        // account.
        if (this.activity.application.getZhiyueModel().getUser().isVip()) {
            userSettings.setVip(true);
        } else {
            userSettings.setVip(false);
        }
        this.activity.application.setNeedRefreshMainMenu(true);
        if (this.activity.application.getVipController() != null) {
            this.activity.application.getVipController().onUserChanged();
        }
        // When set in the constructor, this shows a toast saying the app switched to the current
        // phone's user.
        if (this.showSwitchedToast) {
            this.activity.showMessage("切换到当前手机用户");
        }
        this.activity.onBindFinished(true);
    }
}
