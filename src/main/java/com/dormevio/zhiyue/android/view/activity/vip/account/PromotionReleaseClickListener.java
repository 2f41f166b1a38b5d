/*
 * Opens BalanceOfPromotionRelaseActivity from BalanceOfPromotionActivity when the attached view is
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PromotionReleaseClickListener implements View.OnClickListener {
    final BalanceOfPromotionActivity activity;

    PromotionReleaseClickListener(BalanceOfPromotionActivity balanceOfPromotionActivity) {
        this.activity = balanceOfPromotionActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The outer activity is what start receives, and the call runs inside the click trace.
        BalanceOfPromotionRelaseActivity.start(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
