/*
 * Opens a feed item's link on click through LinkActionHandler. If the item has feed info, it then
 * tracks a feed click with the feed id, the position, the link type, the link id and source code
 * "2". The work sits between NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedItemLinkClickListener implements View.OnClickListener {
   final UniversalViewHolder holder;
   final MixFeedItemBvo feedItem;

   FeedItemLinkClickListener(UniversalViewHolder holder, MixFeedItemBvo feedItem) {
      this.holder = holder;
      this.feedItem = feedItem;
   }

   @Override
   public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      // The holder's context is cast to Activity, so the holder must be built with an activity
      // context.
      LinkActionHandler.handleLink((Activity)this.holder.context, this.feedItem.getLink());
      if(this.feedItem.getFeedInfo() != null) {
         // A missing link is tracked with empty type and id strings.
         EventTracker.trackFeedClick(this.feedItem.getFeedInfo().getFeedId(), this.feedItem.getFeedInfo().getPosition(), this.feedItem.getLink() != null?this.feedItem.getLink().getType():"", this.feedItem.getLink() != null?this.feedItem.getLink().getId():"", "2");
      }

      NBSEventTraceEngine.onClickEventExit();
   }
}
