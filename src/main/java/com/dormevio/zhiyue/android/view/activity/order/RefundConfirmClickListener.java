/*
 * Confirm handler of the detail-screen refund dialog. It shows a loading state, then asks an
 * OrderItemLoader built on the application's model to refund the activity's order. The activity's
 * OrderActionCallback handles the result with the shop refund success message.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundConfirmClickListener implements CommonDialogs.ViewClickListener {
    final RefundClickListener refundClickListener;

    RefundConfirmClickListener(RefundClickListener refundClickListener) {
        this.refundClickListener = refundClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.refundClickListener.activity.showLoading(R.string.order_dealing_refund_text);
        // A new loader is made on each confirm, and the two empty strings fill the refund's extra
        // arguments. The callback is an inner class of the activity, so it is created through the
        // activity instance.
        new OrderItemLoader(((ZhiyueApplication) this.refundClickListener.activity.getApplication()).getModel()).refund(this.refundClickListener.activity.orderId, "", "", this.refundClickListener.activity.new OrderActionCallback(R.string.order_refund_success_from_shop));
        NBSEventTraceEngine.onClickEventExit();
    }
}
