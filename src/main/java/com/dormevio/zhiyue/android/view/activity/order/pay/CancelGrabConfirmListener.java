/*
 * Runs when the user confirms the cancel dialog: it starts a CancelGrabTask with a
 * CancelGrabCallback, and both get this listener so they can reach the activity and the article
 * meta.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelGrabConfirmListener implements CommonDialogs.ViewClickListener {
    CancelGrabConfirmListener(CancelGrabClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    final CancelGrabClickListener cancelListener;

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The callback is attached before execute(), so its onBegin and result handling are in
        // place before the task starts.
        new CancelGrabTask(this).setCallback(new CancelGrabCallback(this)).execute();
        NBSEventTraceEngine.onClickEventExit();
    }
}
