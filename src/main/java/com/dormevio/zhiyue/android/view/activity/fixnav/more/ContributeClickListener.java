/*
 * Click listener for contribute rows in the "more" navigation adapter. It passes the click to the
 * owning adapter's navigator, inside the click-trace bracket.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound to contribute rows; opens the contribution editor after login.
 */
@NBSInstrumented
class ContributeClickListener implements View.OnClickListener {
    final MoreNavView.MoreItemAdapter owner;

    ContributeClickListener(MoreNavView.MoreItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the navigation call, so the tracer records it as one click event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.navigator.openTougaoEditor();
        NBSEventTraceEngine.onClickEventExit();
    }
}
