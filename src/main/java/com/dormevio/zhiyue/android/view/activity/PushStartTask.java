/*
 * Runnable that reports an app start to the Umeng PushAgent, using the application instance as its
 * context.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.umeng.message.PushAgent;

class PushStartTask implements Runnable {
    final SplashActivity.PushCallback pushCallback;

    PushStartTask(SplashActivity.PushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    @Override
    public void run() {
        PushAgent.getInstance(ZhiyueApplication.getInstance()).onAppStart();
    }
}
