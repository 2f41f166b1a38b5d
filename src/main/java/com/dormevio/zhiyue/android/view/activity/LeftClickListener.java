/*
 * Click handler that passes the header's left button to SimpleBorwser.btnActionHeaderLeft.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header's left button: back in the page history, or close the browser.
 */
@NBSInstrumented
class LeftClickListener implements View.OnClickListener {
    final SimpleBorwser browser;

    LeftClickListener(SimpleBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // The NBSEventTraceEngine enter and exit calls bracket the delegated work, so the trace
        // engine records the click around it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        browser.btnActionHeaderLeft(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
