/*
 * Returns the payment pattern screen to its selection view: the header title is set to the
 * payment_type string, the body layout is shown and the result layout is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentPatternTitleListener implements View.OnClickListener {
    PaymentPatternTitleListener(PaymentPatternActivity activity) {
        this.activity = activity;
    }

    final PaymentPatternActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.headerTitle.setText(activity.getString(R.string.payment_type));
        // Body and result are toggled together, so after the click only the body is visible.
        activity.bodyLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
