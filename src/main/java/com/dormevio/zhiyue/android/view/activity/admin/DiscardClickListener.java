/*
 * Handles the discard button of the upload-failure dialog shown by UploadStatusReceiver.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscardClickListener implements CommonDialogs.ViewClickListener {
    final UploadStatusReceiver receiver;

    DiscardClickListener(UploadStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The receiver only serves as a route to the activity, and the activity cleans up its
        // draft in the background.
        this.receiver.activity.cleanDraftInBackground();
        NBSEventTraceEngine.onClickEventExit();
    }
}
