/*
 * Click listener for search rows under a MoreActivityHandler. It calls the navigator's openSearch,
 * between the tracer's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same as SearchClickListener but bound to a MoreActivityHandler.
 */
@NBSInstrumented
class MoreSearchClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler owner;

    MoreSearchClickListener(MoreActivity.MoreActivityHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The row carries no data, so every search row opens the same search screen.
        owner.navigator.openSearch();
        NBSEventTraceEngine.onClickEventExit();
    }
}
