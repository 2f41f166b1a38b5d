/*
 * Click handler for one payment channel row; a tap makes the selector check this row's channel and
 * uncheck every other row.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentChannelItemClickListener implements View.OnClickListener {
    PaymentChannelItemClickListener(PaymentChannelSelector selector, AppPayItem item) {
        this.selector = selector;
        this.item = item;
    }

    final PaymentChannelSelector selector;
    final AppPayItem item;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The id comes from the AppPayItem captured at creation. It matches the channel id that
        // populate sets on rows with ids "101" and "102".
        selector.selectChannel(item.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
