/*
 * Opens the placed-order detail screen for the order attached to the message, using the adapter's
 * activity as the starting context and passing the fixed value 1.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {

    final MessageCenterAdapter.OrderMessageHolder holder;
    final Message message;

    OrderDetailClickListener(MessageCenterAdapter.OrderMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The detail screen is started for a result from the adapter's activity, not the view's
        // context; the message must carry an order, because getOrder() is used directly.
        OrderPlacedDetailActivity.startTypeZeroForResult(
                holder.adapter.activity, message.getOrder().getId(), 1
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
