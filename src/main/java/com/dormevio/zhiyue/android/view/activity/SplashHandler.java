/*
 * Handler that forwards every message, whatever its what value, to the splash activity's
 * handleInitMessage.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity splashActivity;

    SplashHandler(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.splashActivity.handleInitMessage();
    }
}
