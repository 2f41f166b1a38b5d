/*
 * Handles the app startup result that follows logout. On error it shows a toast and the activity
 * stays open. On success it shows a logged-out message, flags the main menu for refresh, sets
 * result code 2 and closes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;

class SettingLogoutResultListener implements StartupCallbacks.AppStartupCallback {
    final SettingActivity activity;

    SettingLogoutResultListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(AppStartup appStartup, Exception exception) {
        if (exception != null) {
            ToastUtils.showError(this.activity, exception);
            return;
        }
        this.activity.showToast("退出登录成功");
        // the menu shows the guest when it opens next
        this.activity.app.setNeedRefreshMainMenu(true);
        // Result code 2 is what the activity that started this one receives in onActivityResult.
        this.activity.setResult(2);
        this.activity.finish();
    }
}
