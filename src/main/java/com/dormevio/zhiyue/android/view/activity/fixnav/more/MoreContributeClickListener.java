/*
 * Click listener for contribute rows shown by a MoreActivityHandler. It opens the contribution
 * editor through the handler's navigator, inside the click-trace bracket.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same as ContributeClickListener but bound to a MoreActivityHandler.
 */
@NBSInstrumented
class MoreContributeClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler owner;

    MoreContributeClickListener(MoreActivity.MoreActivityHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the owner differs from ContributeClickListener; the navigator call is the same.
        owner.navigator.openTougaoEditor();
        NBSEventTraceEngine.onClickEventExit();
    }
}
