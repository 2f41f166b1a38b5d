/*
 * Click handler that closes the group activity by finishing it, between the click-tracing enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupActivityCloseListener implements View.OnClickListener {

    final DiscoverGroupActivity activity;
    
    GroupActivityCloseListener(DiscoverGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
