/*
 * Opens the link carried by one mixed-feed item when its view in a dialog is clicked, with the
 * controller's current activity as context.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DynamicLinkClickListener implements CommonDialogs.ViewClickListener {
    private final DistrictMenuWithFeedController controller;
    private final MixFeedItemBvo feedItem;

    DynamicLinkClickListener(DistrictMenuWithFeedController controller, MixFeedItemBvo feedItem) {
        this.controller = controller;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        // Trace entry and exit frame the handling so the click is recorded by the instrumentation;
        // a throw from handleLink skips the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LinkActionHandler.handleLink(controller.getActivity(), feedItem.getLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
