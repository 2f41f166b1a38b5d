/*
 * Handles the result of the logout request: an exception is shown as an error; otherwise a success
 * toast is shown and the profile activity finishes with result code 2.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks.AppStartupCallback;

/**
 * 点退出登录的监听
 *
 */
class LogoutCallback implements AppStartupCallback {
    final VipInfoActivityV2 activity;
    LogoutCallback(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(AppStartup startup, Exception exception) {
        if (exception != null) {
            ToastUtils.showError(this.activity, exception);
        } else {
            this.activity.showToast("退出登录成功");
            // Result code 2 is set before finish so the starting activity receives it.
            this.activity.setResult(2);
            this.activity.finish();
        }
    }
}
