/*
 * Opens the nearby-people discover list from the chat page: each click is wrapped in tracing enter
 * and exit calls and hands DiscoverActivityLauncher a fixed DiscoverType.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NearbyClickListener implements View.OnClickListener {

    final ChattingManager owner;

    NearbyClickListener(ChattingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The type is built inline with id -9999, the label "附近的人" and zeros for its last two
        // arguments.
        DiscoverActivityLauncher.start(owner.getActivity(), new DiscoverType(
                -9999, "附近的人", 0, 0));
        NBSEventTraceEngine.onClickEventExit();
    }

}
