/*
 * A dialog click handler that exits the application, passing the held activity to the application
 * object's exitApp.
 */
package com.dormevio.zhiyue.android.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityClickListener implements CommonDialogs.ViewClickListener {
    final DownloadUpdate.Installer callback;
    final Activity activity;

    ActivityClickListener(DownloadUpdate.Installer callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the handler body, so the exit call must
        // stay after the exit request.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueApplication.getInstance().exitApp(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
