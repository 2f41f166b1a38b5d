/*
 * Leaves VipAccountWithdrawApplyActivity through its finish(int) with 100 when the close view is
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawCloseClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity activity;

    WithdrawCloseClickListener(VipAccountWithdrawApplyActivity vipAccountWithdrawApplyActivity) {
        this.activity = vipAccountWithdrawApplyActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This is the same value WithdrawDoneClickListener passes; WithdrawBackClickListener
        // passes -1.
        this.activity.finish(100);
        NBSEventTraceEngine.onClickEventExit();
    }
}
