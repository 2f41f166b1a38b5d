/*
 * Click listener for the group people adapter whose body only records the trace enter and exit, so
 * a click does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmptyClickListener implements View.OnClickListener {
    final GroupPeopleInfoActivity.PeopleAdapter owner;

    EmptyClickListener(GroupPeopleInfoActivity.PeopleAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any action added to this listener goes between the enter call and the exit call.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
