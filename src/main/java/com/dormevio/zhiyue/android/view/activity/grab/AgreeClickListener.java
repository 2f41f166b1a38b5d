/*
 * Starts a like or an unlike request for one winner when its button is tapped, choosing by the
 * meta's agreed flag. Each click builds a fresh task paired with the matching callback.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AgreeClickListener implements View.OnClickListener {

    final GrabBoardAllActivity activity;
    final GrabWinnerMeta meta;

    AgreeClickListener(GrabBoardAllActivity activity, GrabWinnerMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls bracket the handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 0 is the state a successful unlike sets and 1 is the state a successful like sets. Any
        // other value sends no request.
        if (meta.getAgreed() == 0) {
            new AgreeTask(this).setCallback(new AgreeCallback(this)).execute();
        } else if (meta.getAgreed() == 1) {
            new CancelAgreeTask(this).setCallback(new CancelAgreeCallback(this)).execute();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
