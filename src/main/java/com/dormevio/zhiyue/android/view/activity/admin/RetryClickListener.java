/*
 * Serves as the retry action of the failure dialog that UploadStatusReceiver shows for status 3.
 * It restores the form from the saved draft so the user can edit it and send it again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements CommonDialogs.ViewClickListener {
    final UploadStatusReceiver receiver;

    RetryClickListener(UploadStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.receiver.activity.restoreFromSavedDraft();
        NBSEventTraceEngine.onClickEventExit();
    }
}
