/*
 * Holds a BannerImageAdapter, one banner item, its position and the banner list. onClick tracks
 * the click through EventTracker, then dispatches the list entry at that position to
 * LinkActionHandler from the adapter owner's activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Records the click, then hands the banner's link to LinkActionHandler with the source "banner".
 */
@NBSInstrumented
class BannerLinkClickListener implements View.OnClickListener {
    /**
     * Only its owner is read, for the clip id in the click record and for the activity the link
     * opens from.
     */
    BannerImageAdapter adapter;
    MixFeedItemBvo banner;
    /**
     * Zero-based; the click record gets position + 1, so the first banner is recorded as 1.
     */
    private int position;
    /**
     * Raw list indexed by position; it must hold at least position + 1 entries or the get throws.
     */
    List bannersData;

    BannerLinkClickListener(BannerImageAdapter adapter, MixFeedItemBvo banner, int position, List bannersData) {
        this.adapter = adapter;
        this.banner = banner;
        this.position = position;
        this.bannersData = bannersData;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Feed info takes priority for tracking, and link tracking happens only without it. With
        // neither, nothing is tracked, but the link is still handled.
        if (banner.getFeedInfo() != null)
            EventTracker.trackFeedClick(banner.getFeedInfo().getFeedId(), banner.getFeedInfo().getPosition(), banner.getType(),
                    banner.getLinkId(), "1");
        else if (banner.getLink() != null)
            EventTracker.trackAction(ActionRecords.buildClickRecord(adapter.owner.clipId, banner.getLink().getId(), position + 1,
                    ActionRecords.ActionKind.UNKNOW));

        // The list element is cast to LinkInfo, so every banner entry must implement it. The
        // handler itself gets the 0-based position.
        LinkActionHandler.handleLink(adapter.owner.activity, (LinkActionHandler.LinkInfo) bannersData.get(position), "banner", position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
