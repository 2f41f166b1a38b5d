/*
 * Click handler that opens the new-groups screen from the controller's activity; the navigation
 * call sits between the click-tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscoverGroupOpenListener implements View.OnClickListener {

    final DiscoverDiscoverController controller;

    DiscoverGroupOpenListener(DiscoverDiscoverController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        DiscoverGroupNewActivity.start(controller.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
