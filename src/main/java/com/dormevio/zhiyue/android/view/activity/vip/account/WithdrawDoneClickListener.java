/*
 * Leaves VipAccountWithdrawApplyActivity through its finish(int) with 100 when the done view is
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawDoneClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity activity;

    WithdrawDoneClickListener(VipAccountWithdrawApplyActivity vipAccountWithdrawApplyActivity) {
        this.activity = vipAccountWithdrawApplyActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This is the same value WithdrawCloseClickListener passes; WithdrawBackClickListener
        // passes -1.
        this.activity.finish(100);
        NBSEventTraceEngine.onClickEventExit();
    }
}
