/*
 * Each click builds a new LoadTask from this listener and starts it with no arguments.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Dialog button handler that starts a LoadTask carrying this listener's article id and callback.
 */
@NBSInstrumented
class LoadClickListener implements CommonDialogs.ViewClickListener {
    final ArticleActivityFrame frame;
    /**
     * Callback passed on to LoadTask, which reads it through this listener together with articleId
     * and frame.
     */
    final ActionTask.ActionCallback item;
    final String articleId;

    LoadClickListener(ArticleActivityFrame frame, String articleId, ActionTask.ActionCallback actionCallback) {
        this.frame = frame;
        this.articleId = articleId;
        this.item = actionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        LoadTask task = new LoadTask(this);
        Void[] voidArr = new Void[0];
        // An AsyncTask is started through NBSAsyncTaskInstrumentation so the trace engine records
        // it. Any other task runs through its own execute.
        if (task instanceof AsyncTask) {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, (Object[]) voidArr);
        } else {
            task.execute(voidArr);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
