/*
 * Click handler for a CouponDialog that opens the coupon list screen from the dialog's activity
 * and then dismisses the dialog, between NBS click tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponClickListener implements View.OnClickListener {
    final CouponDialog dialog;

    CouponClickListener(CouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        MyCouponActivity.open(dialog.activity);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
