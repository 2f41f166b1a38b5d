/*
 * Starts DynamicActivity from the owning fragment's host activity when clicked. The NBS trace
 * enter and exit calls bracket the launch so it is recorded as one click event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenDynamicClickListener implements View.OnClickListener {
    final VipProfileFragment owner;

    OpenDynamicClickListener(VipProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DynamicActivity.start(owner.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
