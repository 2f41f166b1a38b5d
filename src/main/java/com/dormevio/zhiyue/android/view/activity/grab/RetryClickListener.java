/*
 * On a tap, sets the activity's type to "do", empties the list, then calls initData; clearList
 * runs before initData, so the list is emptied before loading starts.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {

    final GrabBoardAllActivity activity;

    RetryClickListener(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls wrap the body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.type = "do";
        activity.clearList();
        activity.initData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
