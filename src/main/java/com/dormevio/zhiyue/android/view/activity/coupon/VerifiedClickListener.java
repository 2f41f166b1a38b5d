package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler on the verified result screen: it sets RESULT_OK as that activity's result and
 * finishes it, so the screen that started it receives RESULT_OK.
 */
@NBSInstrumented
class VerifiedClickListener implements View.OnClickListener {
    final CouponManageDetailVerifiedResultActivity activity;

    VerifiedClickListener(CouponManageDetailVerifiedResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
