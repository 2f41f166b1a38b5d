/*
 * Handles a click on a link inside a feed item. It builds an intent from the URL, starts it from
 * the helper's activity, and then records a feed click when the item carries feed info. The NBS
 * trace engine's enter and exit calls bracket all of this work.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityLinkClickListener implements View.OnClickListener {

    final String url;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo feedItem;
    final long id;

    final FeedItemViewHelper _this;

    ActivityLinkClickListener(FeedItemViewHelper _this, String url,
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
        // The second argument is passed as an empty string, so only the URL shapes the intent.
        Intent intent = OrderLauncher.buildPlaceIntent(_this.activity, "", url);
        _this.activity.startActivity(intent);
        if (feedInfo != null) {
            // The id becomes a string by concatenation, e.g. 42 becomes "42", and is sent with the
            // fixed "2" after it.
            EventTracker.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(),
                    feedItem.getType(), id + "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
