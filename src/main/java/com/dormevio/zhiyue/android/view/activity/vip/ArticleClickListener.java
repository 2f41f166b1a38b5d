/*
 * Handles a tap on the referenced article row of a profile comment feed. It opens the article
 * through the adapter, then records a tracking event whose type depends on whether the profile
 * being viewed belongs to the signed-in user.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final CommentFeedAdapter adapter;
    final MixFeedItemBvo.RefArticle refArticle;
    final ItemAdapterBase.BindInfo info;

    ArticleClickListener(CommentFeedAdapter commentFeedAdapter, MixFeedItemBvo.RefArticle refArticle, ItemAdapterBase.BindInfo bindInfo) {
        this.adapter = commentFeedAdapter;
        this.refArticle = refArticle;
        this.info = bindInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the article by item id with comment scrolling off. The event below uses the
        // article id instead, plus the row position from the bind info.
        this.adapter.openArticle(this.refArticle.getItemId(), false);
        // MY_COMMENT is recorded when the model reports the profile's user id as the current user;
        // otherwise USER_COMMENT is recorded.
        if (this.adapter.profileActivity.zhiyueModel.isMe(this.adapter.profileActivity.userId)) {
            EventTracker.track(ActionRecords.build(ActionRecords.EventType.MY_COMMENT, this.refArticle.getId(), this.info.getPosition(), ActionRecords.ActionKind.UNKNOW));
        } else {
            EventTracker.track(ActionRecords.build(ActionRecords.EventType.USER_COMMENT, this.refArticle.getId(), this.info.getPosition(), ActionRecords.ActionKind.UNKNOW));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
