/*
 * Posted with a delay by the controller's initial refresh; when it fires, it starts a new
 * MenuRefreshTask, handing it this runnable as its argument.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuRefreshRunnable implements Runnable {
    final MainMenuController controller;

    MenuRefreshRunnable(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        MenuRefreshTask task = new MenuRefreshTask(this);
        Void[] params = new Void[0];
        // An AsyncTask instance is started through the instrumentation's execute wrapper; any
        // other task type uses its own execute call.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }
}
