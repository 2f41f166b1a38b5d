/*
 * Click handler for a system message row. It marks the statistics center as the user center system
 * page and records a message-notice action keyed by the message's item id. It then opens the item
 * through the adapter's html parser: as a tabloid article when a tabloid item id is present,
 * otherwise as a link built from the item id.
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
class MessageItemClickListener implements View.OnClickListener {
    final MessageCenterAdapter.SystemMessageHolder holder;
    final Message message;

    MessageItemClickListener(MessageCenterAdapter.SystemMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DataStatistic statistic = ZhiyueApplication.instance.getDataStatistic();
        statistic.setCurrentCenter("user_center_system", null);
        EventTracker.trackAction(ActionRecords.build(ActionRecords.EventType.MESSAGE_NOTICE, message.getItemId(), ActionRecords.ActionKind.UNKNOW));
        // isNotBlank rejects empty and whitespace-only ids, so a tabloid id of " " takes the link
        // branch.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            holder.adapter.htmlParser.openTabloidArticle(
                    message.getTabloidItemId(), message.getItemId());
        } else {

            holder.adapter.htmlParser.openLinkWithMode(
                    message.getItemId(), false, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
