/*
 * Handles a tap on a like notice in the message center. It records a MESSAGE_NOTICE action and
 * then opens the liked item through the adapter's htmlParser, reached via the holder. The
 * contribution id is used when a contribution exists, and the article id otherwise. Either id is
 * opened by tabloid item name when that id is non-blank. If any step throws, the tracing exit call
 * is skipped.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeArticleClickListener implements View.OnClickListener {

    /**
     * Used only to reach the adapter and its link opener.
     */
    final MessageCenterAdapter.LikeHolder holder;
    final Message message;

    LikeArticleClickListener(MessageCenterAdapter.LikeHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Contributions take priority: when a contribution exists, its id is tracked and opened;
        // otherwise the message's article id is used.
        if (message.getContrib() != null) {
            // Tracking runs before the link opens, so the event is recorded even if opening fails.
            EventTracker.track(ActionRecords.create(ActionRecords.EventType.MESSAGE_NOTICE, message.getContrib().getId(),
                    ActionRecords.ActionKind.NORMAL));
            // A non-blank tabloid item id opens the link by name together with the item id;
            // otherwise it opens by mode with false and 1.
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.htmlParser.openLinkWithName(message.getTabloidItemId(), message.getContrib().getId());
            } else {
                holder.adapter.htmlParser.openLinkWithMode(message.getContrib().getId(), false, 1);
            }
        } else {
            // In this branch the article must be present, or the call throws before anything is
            // tracked.
            EventTracker.track(ActionRecords.create(ActionRecords.EventType.MESSAGE_NOTICE, message.getArticle().getId(),
                    ActionRecords.ActionKind.UNKNOW));
            if (StringUtils.isNotBlank(message.getTabloidItemId())) {
                holder.adapter.htmlParser.openLinkWithName(message.getTabloidItemId(), message.getArticle().getId());
            } else {
                holder.adapter.htmlParser.openLinkWithMode(message.getArticle().getId(), false, 1);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
