/*
 * Apply callback that, when the apply work ends, posts message 2 to the splash activity's handler
 * and logs the end to analytics.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Analytics;

class SplashTaskEndListener extends ApplyManager.SimpleApplyCallback {
    final SplashActivityBase splashActivity;

    SplashTaskEndListener(SplashActivityBase splashActivityBase) {
        this.splashActivity = splashActivityBase;
    }

    @Override
    public void doEnd() {
        // Posting instead of calling directly moves the finish step onto the handler's thread.
        this.splashActivity.handler.sendEmptyMessage(2);
        Analytics.logSplashDoEnd(this.splashActivity.instance);
    }
}
