/*
 * Opens ShopAccountVerifyPhoneActivity for a result with request code 1.
 * VerifyPhoneDialogClickListener uses code 2 for the same screen, so a result handler can tell the
 * two launches apart.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneClickListener implements View.OnClickListener {
    final ShopAccountCardBindActivity activity;

    VerifyPhoneClickListener(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopAccountVerifyPhoneActivity.startForResult(activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
