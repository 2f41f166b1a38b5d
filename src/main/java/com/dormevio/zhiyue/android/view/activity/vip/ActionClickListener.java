/*
 * Forwards each click to the owning UserProfileFragment's onActionClick, and wraps that call in
 * the NBS trace engine's enter and exit hooks so the click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final UserProfileFragment owner;
    ActionClickListener(UserProfileFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view){
            NBSEventTraceEngine.onClickEventEnter(view, this);
            owner.onActionClick(view);
            NBSEventTraceEngine.onClickEventExit();
    }

}
