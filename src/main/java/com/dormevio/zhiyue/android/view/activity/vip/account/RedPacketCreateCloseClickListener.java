/*
 * Closes the RedPacketCreateActivity it holds when its view is clicked, with the finish call
 * traced between the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketCreateCloseClickListener implements View.OnClickListener {

    final RedPacketCreateActivity activity;

    RedPacketCreateCloseClickListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish only asks the activity to close, so the exit call below still runs.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
