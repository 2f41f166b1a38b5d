/*
 * Opens the product detail screen for a URL from a feed item, then records a feed click when feed
 * info is present.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {

    final String url;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo feedItem;
    final long id;

    final FeedItemViewHelper _this;

    ProductDetailClickListener(FeedItemViewHelper _this, String url,
                               FeedInfoBvo feedInfo, MixFeedItemBvo feedItem, long id) {
        this._this = _this;
        this.url = url;
        this.feedInfo = feedInfo;
        this.feedItem = feedItem;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both flags are passed as false, and the URL is forwarded unchanged.
        OrderProductDetailInfoActivity.start(_this.activity, url, false, false);
        if (feedInfo != null) {
            // The last two values are the id as a string, e.g. 7 becomes "7", and the fixed "2"
            // that the other feed click listeners here also send.
            EventTracker.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(),
                    feedItem.getType(), id + "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
