/*
 * Runs on a thread when posted and starts a new ActivityLoadTask with no parameters, handing it
 * this runnable, whose two fields carry the menu activity and the application.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class ActivityTaskRunnable implements Runnable {
    final AbstractMenuActivity activity;
    final ZhiyueApplication application;

    ActivityTaskRunnable(AbstractMenuActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void run() {
        new ActivityLoadTask(this).execute(new Void[0]);
    }
}
