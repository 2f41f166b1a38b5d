/*
 * When the rules row is clicked, starts the experience-rules screen from the activity held by the
 * owning score callback. The start call is bracketed by the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenExprRulesClickListener implements View.OnClickListener {
    final ExprInfoCallback owner;

    OpenExprRulesClickListener(ExprInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipExprRulesActivity.start(owner.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
