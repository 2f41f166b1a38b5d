/*
 * Continues splash start-up after the vendor query succeeds. A logged-in user goes straight to the
 * init task. Anyone else may see the ban notice, and the login view is then shown in place of the
 * watermark; its click opens VIP login.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.BanNoticeTask;
import com.dormevio.zhiyue.android.view.order.VendorQueryTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VendorQueryCallback implements VendorQueryTask.VendorCallback {
    final SplashActivityBase splashActivity;

    VendorQueryCallback(SplashActivityBase splashActivityBase) {
        this.splashActivity = splashActivityBase;
    }

    @Override
    public void success() {
        Logger.d("SplashActivityBase", "VendorQueryTask callbacked");
        // Returning here leaves the login view and watermark untouched, and the init task takes
        // over.
        if (this.splashActivity.instance.getModel().getUser() != null) {
            Logger.d("SplashActivityBase", "vip system is logged in");
            this.splashActivity.startInitTask();
            return;
        }
        Logger.d("SplashActivityBase", "vip system not a vip");
        // The ban notice runs only when shouldShowGuide is true.
        if (this.splashActivity.instance.shouldShowGuide()) {
            Logger.d("SplashActivityBase", "vip system first time used");
            BanNoticeTask banNoticeTask = new BanNoticeTask(this.splashActivity.getActivity());
            Void[] voidArr = new Void[0];
            // BanNoticeTask is started through the instrumentation helper when it is an AsyncTask,
            // otherwise through its own execute. Either way it gets no parameters.
            if (!(banNoticeTask instanceof AsyncTask)) {
                banNoticeTask.execute(voidArr);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) banNoticeTask, voidArr);
            }
        } else {
            Logger.d("SplashActivityBase", "vip system, not the first time used");
        }
        // The login view is shown whether or not the ban notice ran.
        this.splashActivity.loginView.setVisibility(View.VISIBLE);
        this.splashActivity.findViewById(R.id.watermark).setVisibility(View.GONE);
        // Each call to success attaches a new listener, which replaces any earlier one on the
        // view.
        this.splashActivity.loginView.setOnClickListener(new VipLoginClickListener(this));
    }
}
