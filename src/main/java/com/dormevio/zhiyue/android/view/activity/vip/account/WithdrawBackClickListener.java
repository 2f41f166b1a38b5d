/*
 * Leaves VipAccountWithdrawApplyActivity through its finish(int) with -1 when the back view is
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawBackClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity activity;

    WithdrawBackClickListener(VipAccountWithdrawApplyActivity vipAccountWithdrawApplyActivity) {
        this.activity = vipAccountWithdrawApplyActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // WithdrawCloseClickListener and WithdrawDoneClickListener pass 100 instead, so this is
        // the only one of the three that passes -1.
        this.activity.finish(-1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
