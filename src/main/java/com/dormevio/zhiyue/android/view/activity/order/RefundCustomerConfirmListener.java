/*
 * Confirm handler of the buyer's refund dialog. It shows the holder's progress dialog, then asks
 * the list activity's loader to apply a refund for the stored order id. RefundCustomerCallback
 * reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundCustomerConfirmListener implements CommonDialogs.ViewClickListener {
    final RefundCustomerClickListener clickListener;
    final String orderId;

    RefundCustomerConfirmListener(RefundCustomerClickListener clickListener, String orderId) {
        this.clickListener = clickListener;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This must come before the request, because the callback dismisses the holder's dialog
        // when the query ends.
        this.clickListener.holder.showDialog(R.string.order_dealing_refund_text);
        this.clickListener.holder.owner.orderListLoader.applyRefund(this.orderId, new RefundCustomerCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
