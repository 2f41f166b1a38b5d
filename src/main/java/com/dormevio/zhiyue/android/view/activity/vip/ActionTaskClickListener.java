/*
 * Reacts to a click on a dialog view by showing the stored message as a toast on the owning
 * dialog's activity, then starting a BanNoticeTask that reports to the stored startup callback.
 * The NBS event trace engine is told when the click starts and when it ends, with the work done in
 * between.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.BanNoticeTask;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionTaskClickListener implements CommonDialogs.ViewClickListener {

    final AuthDuplicateDialog owner;
    final String text;
    final StartupCallbacks.AppStartupCallback callback;

    ActionTaskClickListener(AuthDuplicateDialog dialog,String message,StartupCallbacks.AppStartupCallback taskCallback) {
        this.owner = dialog;
        this.text = message;
        this.callback = taskCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        ToastUtils.show(owner.activity, text);
        BanNoticeTask task = new BanNoticeTask(owner.activity);
        task.setCallback(callback);
        Void[] params = new Void[0];
        // When the task is an AsyncTask it is run through the NBS AsyncTask instrumentation so the
        // run is traced. Otherwise it is executed directly with the same empty parameter array.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
