/*
 * Fallback click handler on the payment detail screen: it opens the apply-grab screen and then
 * finishes the detail activity, so going back does not return to it.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentDetailApplyGrabFallbackListener implements View.OnClickListener {
    PaymentDetailApplyGrabFallbackListener(PaymentDetailActivity activity) {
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
