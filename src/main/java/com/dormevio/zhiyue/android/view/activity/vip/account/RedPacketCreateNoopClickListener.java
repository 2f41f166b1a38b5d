/*
 * Gives a RedPacketCreateActivity view a click listener whose handler performs no action beyond
 * the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketCreateNoopClickListener implements View.OnClickListener {

    final RedPacketCreateActivity activity;

    RedPacketCreateNoopClickListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls are kept as a pair even with nothing between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // do nothing
        NBSEventTraceEngine.onClickEventExit();
    }
}
