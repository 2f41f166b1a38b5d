/*
 * Click handler for the take-coupon button, installed by CouponState when its buttons are enabled;
 * onClick only reports the click's start and end to the NBS event trace engine.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TakeClickListener implements View.OnClickListener {
    final CouponState controller;

    TakeClickListener(CouponState controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
