/*
 * Click handler on the window's root layout, so a tap on the backdrop starts the same animated
 * hide as the close button while the window is showing. The handler is bracketed by the tracing
 * engine's enter/exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OutsideClickListener implements View.OnClickListener {
    final FixNavWindow window;

    OutsideClickListener(FixNavWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (window.isShowing()) {
            window.animateDismiss(window.gridView);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
