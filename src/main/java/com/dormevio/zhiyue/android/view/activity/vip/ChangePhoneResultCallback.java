/*
 * Handles the reply to the change-phone request that VerifyPhoneClickListener sends. onBegin shows
 * the header progress view. handle casts the result to AppStartup and passes it to
 * handleChangePhoneResult. Success means no exception, a non-null result and getResult() of 0. In
 * that case the user is logged out locally, the app is stopped, checked for updates and refreshed,
 * the activity stack is exited, and the login screen is opened with the new number. Any other
 * outcome shows a toast with the server message or a fixed failure text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ChangePhoneResultCallback implements AsyncQueryTask.QueryCallback {
    /**
     * The listener that sent the request; its activity supplies the views, the app object and the
     * toast methods used here.
     */
    final VerifyPhoneClickListener owner;
    /**
     * The new number, spaces already removed by the listener, handed to
     * VipLoginActivity.startWithPhone after success.
     */
    final String phone;

    ChangePhoneResultCallback(final VerifyPhoneClickListener owner, final String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        // Shown while the request runs.
        this.owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception ex, Object appStartup, int rc) {
        this.handleChangePhoneResult(ex, (AppStartup) appStartup, rc);
    }

    public void handleChangePhoneResult(Exception ex, AppStartup appStartup, int rc) {
        // Re-enables the verify button that the listener disabled before sending. Both paths do
        // this, so a failed attempt can be retried.
        this.owner.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
        this.owner.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Only a result code of 0 counts as success. A null exception with a null AppStartup still
        // falls through to the failure toast.
        if (ex == null && appStartup != null && appStartup.getResult() == 0) {
            this.owner.activity.app.getUserSettings().setLoggedIn(false);
            this.owner.activity.app.setNeedRefreshMainMenu(true);
            VipManager vipManager = this.owner.activity.app.getVipManager();
            if (vipManager != null) {
                vipManager.logout(this.owner.activity.getApplicationContext());
            }
            this.owner.activity.app.stopApp();
            this.owner.activity.app.checkUpdate();
            this.owner.activity.app.refreshData();
            this.owner.activity.showToast("修改成功，请重新登录");
            // Exits the activity stack first, then starts the login screen from this activity with
            // the changed number.
            ActivityStack.getInstance().exit();
            VipLoginActivity.startWithPhone(this.owner.activity.getActivity(), this.phone);
            return;
        }
        String message;
        // A null result or a blank server message falls back to the fixed failure text.
        if (appStartup == null || !StringUtils.isNotBlank(appStartup.getMessage())) {
            message = "修改手机号码失败";
        } else {
            message = appStartup.getMessage();
        }
        this.owner.activity.showToast(message);
    }
}
