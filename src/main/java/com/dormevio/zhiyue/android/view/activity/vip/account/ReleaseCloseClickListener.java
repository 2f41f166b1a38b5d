/*
 * Closes BalanceOfPromotionRelaseActivity when the attached view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReleaseCloseClickListener implements View.OnClickListener {
    final BalanceOfPromotionRelaseActivity activity;

    ReleaseCloseClickListener(BalanceOfPromotionRelaseActivity balanceOfPromotionRelaseActivity) {
        this.activity = balanceOfPromotionRelaseActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish runs between the trace enter and exit calls, so the click is recorded as one
        // event.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
