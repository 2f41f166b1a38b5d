/*
 * Runnable that calls onAppStart on the PushAgent obtained for the application singleton; it keeps
 * a reference to the StartTask it was built with.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.umeng.message.PushAgent;

class PushStartRunnable implements Runnable {
    final ZhiyueActivity.StartTask starter;

    PushStartRunnable(ZhiyueActivity.StartTask starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        PushAgent.getInstance(ZhiyueApplication.getInstance()).onAppStart();
    }
}
