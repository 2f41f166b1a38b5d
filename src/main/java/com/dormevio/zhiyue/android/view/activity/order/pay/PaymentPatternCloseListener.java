/*
 * Close handler for the payment pattern screen: it finishes the activity, and the click is
 * recorded between the NBS trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentPatternCloseListener implements View.OnClickListener {
    PaymentPatternCloseListener(PaymentPatternActivity activity) {
        this.activity = activity;
    }

    final PaymentPatternActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
