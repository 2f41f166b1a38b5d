/*
 * Reacts to the splash init task. Data readiness is forwarded as message 0 on the splash
 * activity's handler. Every path through handle finishes the splash activity with its normalExit
 * value. The elapsed splash time is added through splashCountPlus only when the result carries an
 * account user whose nick status is 0, 1 or 2. On start-up failure, BuildParamLoader.load is
 * called directly on the calling thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.SystemClock;

import com.dormevio.zhiyue.android.view.order.BuildParamLoader;
import com.dormevio.zhiyue.android.view.order.SplashInitTask;

class SplashInitCallback implements SplashInitTask.SplashInitTaskCallback {
    final SplashActivity splashActivity;

    SplashInitCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onDataReady(SplashInitTask.SplashInitResult splashInitResult) {
        this.splashActivity.handler.sendEmptyMessage(0);
    }

    @Override
    public void handle(SplashInitTask.SplashInitResult splashInitResult) {
        // A null result, account or user means no account came back. Here the model's current
        // user, if any, decides only which log line is written, since each nick status finishes
        // the same way.
        if (splashInitResult == null || splashInitResult.account == null || splashInitResult.account.getUser() == null) {
            if (this.splashActivity.instance.getModel().getUser() != null) {
                switch (this.splashActivity.instance.getModel().getUser().getNickStatus()) {
                    case 0:
                    case 1:
                    case 2:
                        this.splashActivity.logStep("ZhiyueApplication1SplashInitTask-handle finish- user");
                        this.splashActivity.finish(this.splashActivity.normalExit);
                        break;
                    default:
                        this.splashActivity.logStep("ZhiyueApplication1SplashInitTask-handle finish- user");
                        this.splashActivity.finish(this.splashActivity.normalExit);
                        break;
                }
            } else {
                this.splashActivity.logStep("ZhiyueApplication1SplashInitTask-handle finish- ---");
                this.splashActivity.finish(this.splashActivity.normalExit);
            }
            return;
        }
        // Statuses 0 to 2 record the splash duration before finishing; any other status finishes
        // without recording it.
        switch (splashInitResult.account.getUser().getNickStatus()) {
            case 0:
            case 1:
            case 2:
                this.splashActivity.logStep("ZhiyueApplication1SplashInitTask-handle55 finish");
                // The duration is now minus time, both in uptime milliseconds. For example, a time
                // of 5000 and a now of 7300 add 2300.
                this.splashActivity.splashInitDataManager.splashCountPlus(SystemClock.uptimeMillis() - this.splashActivity.time);
                this.splashActivity.finish(this.splashActivity.normalExit);
                return;
            default:
                this.splashActivity.logStep("ZhiyueApplication1SplashInitTask-handle66 finish");
                this.splashActivity.finish(this.splashActivity.normalExit);
                return;
        }
    }

    @Override
    public void onStartupFailed() {
        this.splashActivity.logStep("ZhiyueApplication1SplashInitTask-doInBackgroundOnStartupFailed syncLoad");
        // The value returned by load is not used.
        new BuildParamLoader(this.splashActivity.instance).load();
    }

    @Override
    public void onBegin() {
    }
}
