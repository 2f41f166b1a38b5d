/*
 * Confirm handler of the shop's refund dialog. It shows the holder's progress dialog, then asks
 * the list activity's loader to refund the stored order id. RefundToCustomerCallback reports the
 * result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundToCustomerConfirmListener implements CommonDialogs.ViewClickListener {
    final RefundToCustomerClickListener clickListener;
    final String orderId;

    RefundToCustomerConfirmListener(RefundToCustomerClickListener clickListener, String orderId) {
        this.clickListener = clickListener;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.clickListener.holder.showDialog(R.string.order_dealing_refund_text);
        // The two empty strings fill the refund's extra arguments. The callback dismisses the
        // dialog shown just above.
        this.clickListener.holder.owner.orderListLoader.refund(this.orderId, "", "", new RefundToCustomerCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
