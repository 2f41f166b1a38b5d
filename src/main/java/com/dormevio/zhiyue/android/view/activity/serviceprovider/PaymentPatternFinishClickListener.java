/*
 * Click listener that ends ServicePaymentPatternActivity by calling finish on the instance it was
 * built with.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentPatternFinishClickListener implements OnClickListener {
    /**
     * The screen to close; a listener built for one instance only ever finishes that instance.
     */
    private final ServicePaymentPatternActivity activity;

    PaymentPatternFinishClickListener(ServicePaymentPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the payment-pattern screen. The enter and exit trace calls must bracket the work
        // so the tracing agent records the click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish only schedules the close, so the exit trace call still runs normally after it.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
