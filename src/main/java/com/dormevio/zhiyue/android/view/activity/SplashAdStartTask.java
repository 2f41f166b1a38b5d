/*
 * Runnable that starts the splash ad screen. It forwards the splash activity's entry parameter,
 * entry extra, draft and the launching intent's data URI, plus the fixed value 2.
 */
package com.dormevio.zhiyue.android.view.activity;

class SplashAdStartTask implements Runnable {
    final SplashActivityBase splashActivity;
    final String adName;

    SplashAdStartTask(SplashActivityBase splashActivityBase, String adName) {
        this.splashActivity = splashActivityBase;
        this.adName = adName;
    }

    @Override
    public void run() {
        SplashAdActivity.startSplashAd(this.splashActivity.getActivity(), this.adName, this.splashActivity.getEntryParam(), this.splashActivity.getEntryExtra(), this.splashActivity.getDraft(), 2, this.splashActivity.getIntent().getData());
    }
}
