/*
 * Click listener handed to the area banner built in MixFeedViewHolder. A click hides that holder's
 * whole root layout, and the trace engine's enter and exit calls wrap the change.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaCloseListener implements View.OnClickListener {
    final MixFeedViewHolder holder;

    AreaCloseListener(MixFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);

        holder.rootLayout.setVisibility(View.GONE);

        NBSEventTraceEngine.onClickEventExit();
    }
}
