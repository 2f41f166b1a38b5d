/*
 * Handles a click on a dialog view by opening the link of the mixed-feed item this listener was
 * built with, in the controller's activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedLinkClickListener implements CommonDialogs.ViewClickListener {
    private final DistrictMenuWithFeedController controller;
    private final MixFeedItemBvo feedItem;

    FeedLinkClickListener(DistrictMenuWithFeedController controller, MixFeedItemBvo feedItem) {
        this.controller = controller;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        // Trace entry and exit surround the call so the instrumentation records this click; if
        // handleLink throws, the exit call does not run.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LinkActionHandler.handleLink(controller.getActivity(), feedItem.getLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
