/*
 * Begins logout from a dialog button. It shows a please-wait toast, then runs a BanNoticeTask for
 * the activity with the activity's cacheCleanListener as its callback, all inside NBS click
 * tracing.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.BanNoticeTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingLogoutTaskClickListener implements CommonDialogs.ViewClickListener {
    final SettingActivity activity;

    SettingLogoutTaskClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.showToast("退出中，请稍候...");
        BanNoticeTask banNoticeTask = new BanNoticeTask(this.activity);
        // The callback is set before execute, so it is already in place when the task starts
        // running.
        banNoticeTask.setCallback(this.activity.cacheCleanListener);
        Void[] voidArr = new Void[0];
        // An AsyncTask runs through the NBS instrumentation wrapper; anything else calls execute
        // directly. Both get an empty argument array.
        if (banNoticeTask instanceof AsyncTask) {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) banNoticeTask, voidArr);
        } else {
            banNoticeTask.execute(voidArr);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
