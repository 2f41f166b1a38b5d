/*
 * Dialog click handler that starts a new ArticleLoadTask on every click. The task is built with
 * this listener, so it can read the activity, sourceText and resultCallback stored here.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLoadClickListener implements CommonDialogs.ViewClickListener {
    final TougaoPreviewActivity previewActivity;
    final String sourceText;
    final ActionTask.ActionCallback resultCallback;
        ArticleLoadClickListener(TougaoPreviewActivity previewActivity,String sourceText,ActionTask.ActionCallback resultCallback) {
            this.previewActivity = previewActivity;
            this.sourceText=sourceText;
            this.resultCallback=resultCallback;
        }

        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
        ArticleLoadTask task=new ArticleLoadTask(this);
            Void[] params = new Void[0];
            // An AsyncTask is started through the instrumentation's execute wrapper so its run is
            // traced; any other task type is executed directly. Both paths pass an empty Void
            // array.
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
