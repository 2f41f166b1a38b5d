/*
 * Closes the order-close dialog when its close button is tapped, without calling the success
 * listener or sending any request.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final CloseReasonsCallback reasonsCallback;

    DismissClickListener(CloseReasonsCallback closeReasonsCallback) {
        this.reasonsCallback = closeReasonsCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is reached through the callback that created this listener.
        this.reasonsCallback.orderCloseDialog.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
