/*
 * Opens the receive details of a red packet named in a system update message. Before navigating,
 * it sets the statistics center to the system user center and records a message-notice event of
 * unknown kind, keyed by the message item id. The red packet id used for navigation comes from the
 * message's red packet data instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketDetailClickListener implements View.OnClickListener {

    final MessageCenterAdapter.SystemUpdateHolder holder;
    final Message message;

    RedPacketDetailClickListener(MessageCenterAdapter.SystemUpdateHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DataStatistic mDataStatistic = ZhiyueApplication.instance.getDataStatistic();
        ZhiyueApplication.instance.getDataStatistic().getClass();
        mDataStatistic.setCurrentCenter("user_center_system", null);
        EventTracker.track(ActionRecords.create(ActionRecords.EventType.MESSAGE_NOTICE, message.getItemId(),
                ActionRecords.ActionKind.UNKNOW));
        // The message must carry red packet data; its packet id, not the item id tracked above,
        // selects which packet's details are shown.
        RedPacketData redPacketData = message.getRedPacket();
        // The adapter's activity is used as the launching context.
        RedPacketReceiveDetailActivity.start(holder.adapter.activity, redPacketData.getRedPacketId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
