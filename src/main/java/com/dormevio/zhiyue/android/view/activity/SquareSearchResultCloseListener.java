/*
 * Close button listener for the search results screen. A click finishes the activity at once,
 * between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareSearchResultCloseListener implements View.OnClickListener {
    final SquareSearchResultActivity activity;

    SquareSearchResultCloseListener(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the back listener, this ignores the web view's history, so the whole screen
        // closes from any page.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
