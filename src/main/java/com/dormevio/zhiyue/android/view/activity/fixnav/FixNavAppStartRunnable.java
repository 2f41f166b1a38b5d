/*
 * Task that passes the underlying activity of its FixNavActivity to the application's exitApp, so
 * this call can be posted to run later.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class FixNavAppStartRunnable implements Runnable {
    final FixNavActivity activity;

    FixNavAppStartRunnable(FixNavActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ((ZhiyueApplication) this.activity.getApplication()).exitApp(this.activity.getActivity());
    }
}
