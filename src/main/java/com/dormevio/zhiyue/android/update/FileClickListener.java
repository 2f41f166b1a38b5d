/*
 * A dialog click handler that installs a downloaded APK by passing the file and activity to the
 * update installer callback.
 */
package com.dormevio.zhiyue.android.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class FileClickListener implements CommonDialogs.ViewClickListener {
    final DownloadUpdate.Installer callback;
    final File apkFile;
    final Activity activity;

    FileClickListener(DownloadUpdate.Installer callback, File apkFile, Activity activity) {
        this.callback = callback;
        this.apkFile = apkFile;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Sits between the trace engine's enter and exit calls so the install request is recorded
        // as part of this click event.
        callback.install(apkFile, activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
