/*
 * Forwards a click to the owning VipProfileFragment's openMyCollection, which starts
 * MyCollectionActivity. The NBS trace enter and exit calls bracket the call so the click is
 * recorded as one event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenCollectionClickListener implements View.OnClickListener {
    final VipProfileFragment owner;

    OpenCollectionClickListener(VipProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.openMyCollection();
        NBSEventTraceEngine.onClickEventExit();
    }
}
