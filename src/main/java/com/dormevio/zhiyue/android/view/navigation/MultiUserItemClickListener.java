/*
 * Handles a click on one user tile of a multi-user feed row. It opens that user's profile from the
 * id, avatar and name captured at bind time, passing false as the last flag, then records the
 * click with EventTracker when the feed item has feed info. Trace engine hooks wrap the body.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MultiUserItemClickListener implements View.OnClickListener {
    final MultiUserViewHolder outer;
    final VoUserMe user;
    final MixFeedItemBvo feedItem;

    MultiUserItemClickListener(MultiUserViewHolder outer, VoUserMe user, MixFeedItemBvo feedItem) {
        this.outer = outer;
        this.user = user;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // outer supplies only the context set by MultiUserViewHolder's constructor.
        UserProfileNavigator.startUserInfo(outer.context, user.getUserId(), user.getAvatar(), user.getName(), false);
        //点击打点
        if (feedItem.getFeedInfo() != null) {
            EventTracker.trackFeedItemClick(feedItem.getFeedInfo().getFeedId(), feedItem.getFeedInfo().getPosition(),
                    feedItem.getType(), user.getUserId(), "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
