/*
 * Registers MLink routes on the splash activity, but only when the app instance already has a
 * non-blank session key.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.StringUtils;

class SplashTokenCheckTask implements Runnable {
    final SplashActivity splashActivity;

    SplashTokenCheckTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        if (StringUtils.isNotBlank(this.splashActivity.instance.getSessionKey())) {
            this.splashActivity.registerMLinkRoutes();
        }
    }
}
