/*
 * Click handler that steps the score mall web view back one page in its history. The call sits
 * between the NBSEventTraceEngine click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreMallBackListener implements View.OnClickListener {

    final ScoreMallBorwser scoreMallBrowser;

    ScoreMallBackListener(ScoreMallBorwser scoreMallBrowser) {
        this.scoreMallBrowser = scoreMallBrowser;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        scoreMallBrowser.webView.goBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
