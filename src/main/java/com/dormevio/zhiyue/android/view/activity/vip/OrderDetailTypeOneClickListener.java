/*
 * Opens the placed-order detail for the order attached to a message-center order message, using
 * the adapter's activity as the launch context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailTypeOneClickListener implements View.OnClickListener {

    /**
     * The holder gives access to the adapter and its activity. message is the one bound when this
     * listener was made, so a click opens that row's order.
     */
    final MessageCenterAdapter.OrderMessageHolder holder;
    final Message message;

    OrderDetailTypeOneClickListener(MessageCenterAdapter.OrderMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike the other order listener, this starts the detail without asking for a result.
        OrderPlacedDetailActivity.startTypeOne(
                holder.adapter.activity, message.getOrder().getId()
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
