/*
 * Click handler for the payment detail screen that opens the grab application screen and then
 * finishes the payment detail screen, so pressing back from the new screen does not return here.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentDetailGrabClickListener implements View.OnClickListener {
    final PaymentDetailActivity activity;

    PaymentDetailGrabClickListener(PaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handler body and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ApplyGrabActivity.start(activity.getActivity());
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
