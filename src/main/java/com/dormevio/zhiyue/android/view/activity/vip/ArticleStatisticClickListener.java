/*
 * Handles a tap on an article notice in the message center. It marks the statistics center as the
 * system user center, records a message-notice event for the article, and then opens the item
 * through the adapter's HTML parser. Each instance is tied to the row holder and message passed at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleStatisticClickListener implements View.OnClickListener {

    final MessageCenterAdapter.PushMessageHolder holder;
    final Message message;

    ArticleStatisticClickListener(MessageCenterAdapter.PushMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The enter call is paired with onClickEventExit at the end of the method, so the NBS
        // tracing engine brackets the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DataStatistic mDataStatistic = ZhiyueApplication.instance.getDataStatistic();
        ZhiyueApplication.instance.getDataStatistic().getClass();
        // The center is set before tracking and navigation, so it is already in place when they
        // run.
        mDataStatistic.setCurrentCenter("user_center_system", null);
        EventTracker.track(ActionRecords.create(ActionRecords.EventType.MESSAGE_NOTICE, message.getArticle().getId(),
                ActionRecords.ActionKind.UNKNOW));
        // A non-blank tabloid item id takes the named-link path with both ids; otherwise the
        // article id alone is opened in mode 1.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            holder.adapter.htmlParser.openLinkWithName(message.getTabloidItemId(), message.getArticle().getId());
        } else {
            holder.adapter.htmlParser.openLinkWithMode(message.getArticle().getId(), false, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
