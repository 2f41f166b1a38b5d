/*
 * Handles a click on a card's image frame when the first video has no MP4 URL; setting it replaces
 * any earlier video listener on that frame with one that starts nothing.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyVideoClickListener implements View.OnClickListener {
    final CardViewHolder holder;

    EmptyVideoClickListener(CardViewHolder cardViewHolder) {
        this.holder = cardViewHolder;
    }

    @Override
    public void onClick(View v) {
        // No playable video: the click is only traced.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
