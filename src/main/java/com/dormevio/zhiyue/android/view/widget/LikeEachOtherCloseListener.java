/*
 * Holds one dialog and dismisses it on a click. The field is final and set once in the
 * constructor, so a listener stays tied to the dialog it was made with.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close button handler: only dismisses the dialog, with the click wrapped in the trace engine's
 * enter and exit calls.
 */
@NBSInstrumented
class LikeEachOtherCloseListener implements View.OnClickListener {
    final LikeEachOtherDialog dialog;

    LikeEachOtherCloseListener(LikeEachOtherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
