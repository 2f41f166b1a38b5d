/*
 * Click handler that opens the contact edit screen from the submit screen's activity. The trace
 * engine's enter and exit calls wrap the start so the click is recorded. If start throws, the exit
 * call is skipped.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens TougaoContactEditActivity from the host's activity, passing 5, when the view it is
 * attached to is clicked.
 */
@NBSInstrumented
class BaseTougaoContactClickListener implements View.OnClickListener {
    final BaseTougaoActivity activity;

    BaseTougaoContactClickListener(BaseTougaoActivity baseTougaoActivity) {
        this.activity = baseTougaoActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TougaoContactEditActivity.start(this.activity.getActivity(), 5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
