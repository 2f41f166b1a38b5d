/*
 * When the grade-effect row is clicked, starts the grade-effect screen from the activity held by
 * the owning score callback. The start call is bracketed by the trace engine's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenGradeEffectClickListener implements View.OnClickListener {
    final ExprInfoCallback owner;

    OpenGradeEffectClickListener(ExprInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VipGradeEffectActivity.start(owner.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
