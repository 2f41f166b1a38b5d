/*
 * Timeout runnable for the splash screen. It records the time elapsed since the splash started,
 * switches night mode off, logs a start exception and finishes with timeoutExit.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.SystemClock;

import com.dormevio.zhiyue.android.utils.Analytics;

class SplashTimeoutTask implements Runnable {
    final SplashActivity splashActivity;

    SplashTimeoutTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // Elapsed time is uptime minus time, the same measure SplashInitCallback records on a
        // normal finish.
        this.splashActivity.splashInitDataManager.splashCountPlus(SystemClock.uptimeMillis() - this.splashActivity.time);
        this.splashActivity.instance.setNightMode(false);
        Analytics.logStartException(this.splashActivity.getActivity(), "splash time out");
        this.splashActivity.finish(this.splashActivity.timeoutExit);
    }
}
