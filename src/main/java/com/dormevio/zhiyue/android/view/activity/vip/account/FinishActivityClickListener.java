/*
 * Dialog button handler that closes the card screen it was built with, wrapped in the same tracing
 * enter and exit calls as the other listeners here.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishActivityClickListener implements CommonDialogs.ViewClickListener {
    final MyCardActivity activity;

    FinishActivityClickListener(MyCardActivity myCardActivity) {
        this.activity = myCardActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish only asks the system to close the screen, so the exit trace call below still
        // runs.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
