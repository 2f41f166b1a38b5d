/*
 * Click handler that closes the activity's uploading dialog, reached through the message handler
 * that owns this listener.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the "still uploading" dialog.
 */
@NBSInstrumented
class UploadingCancelListener implements View.OnClickListener {
    final HelpTougaoActivity.MessageHandler handler;

    UploadingCancelListener(HelpTougaoActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the click, so the dismissal must stay
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog may not exist yet, so it is only dismissed when the field has been set.
        if (handler.activity.uploadingDialog != null) {
            handler.activity.uploadingDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
