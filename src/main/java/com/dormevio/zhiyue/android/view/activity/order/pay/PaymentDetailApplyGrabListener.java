/*
 * Click handler on the payment detail screen that starts the apply-grab screen and then finishes
 * the detail activity, taking it off the back stack.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentDetailApplyGrabListener implements View.OnClickListener {
    PaymentDetailApplyGrabListener(PaymentDetailActivity activity) {
        this.activity = activity;
    }

    final PaymentDetailActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ApplyGrabActivity.start(activity.getActivity());
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
