/*
 * Click handler that calls finish on the ScoreMallBorwser it was built with. As in the other click
 * listeners, the call sits between the NBSEventTraceEngine click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreMallCloseListener implements View.OnClickListener {

    final ScoreMallBorwser scoreMallBrowser;

    ScoreMallCloseListener(ScoreMallBorwser scoreMallBrowser) {
        this.scoreMallBrowser = scoreMallBrowser;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        scoreMallBrowser.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
