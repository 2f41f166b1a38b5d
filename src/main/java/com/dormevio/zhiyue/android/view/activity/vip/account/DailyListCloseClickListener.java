/*
 * Closes BalanceOfPromotionDailyListActivity when the attached view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DailyListCloseClickListener implements View.OnClickListener {
    final BalanceOfPromotionDailyListActivity activity;

    DailyListCloseClickListener(BalanceOfPromotionDailyListActivity balanceOfPromotionDailyListActivity) {
        this.activity = balanceOfPromotionDailyListActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish runs between the trace enter and exit calls, so each click is recorded as one
        // complete event.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
