/*
 * Opens the link of one mixed-feed item when a dialog view is clicked, handing it to
 * LinkActionHandler with the controller's current activity as context.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BvoLinkClickListener implements CommonDialogs.ViewClickListener {
    private final DistrictMenuWithFeedController controller;
    private final MixFeedItemBvo feedItem;

    BvoLinkClickListener(DistrictMenuWithFeedController controller, MixFeedItemBvo feedItem) {
        this.controller = controller;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the link handling so the instrumentation records
        // this click; if handleLink throws, the exit call is skipped.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LinkActionHandler.handleLink(controller.getActivity(), feedItem.getLink());
        NBSEventTraceEngine.onClickEventExit();
    }
}
