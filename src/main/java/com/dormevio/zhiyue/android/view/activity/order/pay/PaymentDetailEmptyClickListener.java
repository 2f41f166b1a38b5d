/*
 * Click handler for the payment detail screen that records the click with the NBS trace engine and
 * does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentDetailEmptyClickListener implements View.OnClickListener {
    PaymentDetailEmptyClickListener(PaymentDetailActivity activity) {
        this.activity = activity;
    }

    final PaymentDetailActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
