/*
 * Handles a tap on one banner headline by first logging a tracking event and then handing the
 * tapped item to LinkActionHandler with the source tag "banner" and its index. Feed tracking is
 * used when the headline has feed info. Otherwise an action record is logged if it has a link.
 * With neither, nothing is tracked, but the link is still handled.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 广告 Click 跳转
 */
@NBSInstrumented
class HeadLineClickListener implements View.OnClickListener {
    final HeadLineBannerAdapter parent;
    final HeadLine              model;
    final int                   position;
    final List models;

    HeadLineClickListener(HeadLineBannerAdapter parent, HeadLine model, int position, List models) {
        this.parent = parent;
        this.model = model;
        this.position = position;
        this.models = models;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (model.getFeedInfo() != null) {
            HeadLine model = this.model;
            EventTracker.trackFeed(model.getFeedInfo().getFeedId(), model.getFeedInfo().getPosition(), model.getType(), model.getLinkId(), "1");
        } else if (model.getLink() != null) {
            // Action records use a 1-based position, so the first banner item (position 0) is
            // logged as 1, while handleLink below gets the raw 0-based index.
            EventTracker.track(ActionRecords.create(parent.fragment.clipId, this.model.getLink().getId(), position + 1, ActionRecords.ActionType.UNKNOW));
        }
        // models.get(position) must be a LinkInfo. It is the same element the adapter read into
        // model, taken back from the list the adapter was given.
        LinkActionHandler.handleLink(parent.fragment.activity, (LinkActionHandler.LinkInfo) models.get(position), "banner", position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
