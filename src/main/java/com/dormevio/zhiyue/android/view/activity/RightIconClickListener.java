/*
 * Click handler that finishes the SimpleBorwser outright, unlike the left button, which goes
 * through btnActionHeaderLeft.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header's right icon closes the browser, whatever page history it holds.
 */
@NBSInstrumented
class RightIconClickListener implements View.OnClickListener {
    final SimpleBorwser browser;

    RightIconClickListener(SimpleBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls wrap the finish call, so the click is recorded.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        browser.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
