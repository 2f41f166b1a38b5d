/*
 * Runnable that, when run, passes the stored activity to delayLaunch on the application's
 * currentApp object.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;

class ActivityRunnable implements Runnable {

    final ZhiyueApplication application;
    final Activity activity;

    ActivityRunnable(ZhiyueApplication application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void run() {
        application.currentApp.delayLaunch(activity);
    }
}
