/*
 * Serves as the cancel action of UploadStatusReceiver's uploading dialog. Dismissing the dialog
 * also fires its attached dismiss listener, which after a status 1 broadcast is
 * FinishOnDismissListener, so the activity closes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final UploadStatusReceiver receiver;

    DismissClickListener(UploadStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.receiver.activity.uploadingDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
