/*
 * Opens a URL from a feed item in the InternalBrowser activity, then records the feed click when
 * feed info is present. NBS trace calls bracket the work.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowserClickListener implements View.OnClickListener {

    final String url;
    final FeedInfoBvo feedInfo;
    final MixFeedItemBvo feedItem;
    final long id;

    final FeedItemViewHelper _this;

    BrowserClickListener(FeedItemViewHelper _this, String url,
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
        Intent intent = new Intent(_this.activity,
                InternalBrowser.class);
        // The URL goes to the activity as a string extra under the "url" key, and it is the only
        // data the intent carries.
        intent.putExtra("url", url);
        _this.activity.startActivity(intent);
        // Tracking comes after startActivity, so the click is recorded only once the start call
        // has returned.
        if (feedInfo != null) {
            EventTracker.trackFeedClick(feedInfo.getFeedId(), feedInfo.getPosition(),
                    feedItem.getType(), id + "", "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
