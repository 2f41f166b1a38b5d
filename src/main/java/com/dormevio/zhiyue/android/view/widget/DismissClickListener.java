/*
 * Dismisses a LikeEachOtherDialog when its content view is tapped, so a tap that reaches the
 * background rather than a button closes it; the call sits between the NBSEventTraceEngine enter
 * and exit hooks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final LikeEachOtherDialog dialog;

    DismissClickListener(LikeEachOtherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
