/*
 * Click listener for the draggable grab image that does nothing on a click except bracket it with
 * the NBS trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabClickListener implements View.OnClickListener {
    final GrabLayoutListener layoutListener;

    GrabClickListener(GrabLayoutListener grabLayoutListener) {
        this.layoutListener = grabLayoutListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
