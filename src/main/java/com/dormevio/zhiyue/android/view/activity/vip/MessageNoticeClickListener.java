/*
 * Click handler for a notice row, keyed on the attached article's id. It sets the statistics
 * center to the user center system page and records a message-notice action for the article id. It
 * then opens, through the adapter's html parser, the tabloid article when a tabloid item id is
 * present, or otherwise the article id as a link.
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
class MessageNoticeClickListener implements View.OnClickListener {
    final MessageCenterAdapter.SystemMessageHolder holder;
    final Message message;

    MessageNoticeClickListener(MessageCenterAdapter.SystemMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DataStatistic statistic = ZhiyueApplication.instance.getDataStatistic();
        statistic.setCurrentCenter("user_center_system", null);
        // getArticle() is read on every click path, so the message must carry an article whenever
        // this listener is bound.
        EventTracker.trackAction(ActionRecords.build(ActionRecords.EventType.MESSAGE_NOTICE, message.getArticle().getId(), ActionRecords.ActionKind.UNKNOW));
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            holder.adapter.htmlParser.openTabloidArticle(
                    message.getTabloidItemId(), message.getArticle().getId());
        } else {
            holder.adapter.htmlParser.openLinkWithMode(
                    message.getArticle().getId(), false, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
