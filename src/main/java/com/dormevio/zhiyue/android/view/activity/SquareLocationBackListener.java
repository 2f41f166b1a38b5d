/*
 * Back button listener for the location selection screen. A click finishes the activity, wrapped
 * in the trace engine's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SquareLocationBackListener implements View.OnClickListener {
    final SquareLocationSelectActivity activity;

    SquareLocationBackListener(SquareLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No result is set here before finishing.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
