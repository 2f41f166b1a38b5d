/*
 * Click handler for the close button. It starts the animated hide of a showing popup, inside the
 * tracing engine's enter/exit calls so that the click is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final FixNavWindow window;

    CloseClickListener(FixNavWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Checked so that a click arriving after the window has gone posts no hide animation.
        if (window.isShowing()) {
            window.animateDismiss(window.gridView);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
