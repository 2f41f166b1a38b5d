/*
 * Brings VipAccountWithdrawApplyActivity back from a success or failure result to the withdrawal
 * form.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawResetClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity activity;

    WithdrawResetClickListener(VipAccountWithdrawApplyActivity vipAccountWithdrawApplyActivity) {
        this.activity = vipAccountWithdrawApplyActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // All three layouts are set on each click, so only the form stays visible among them,
        // whichever result was showing.
        this.activity.findViewById(R.id.lay_withdraw).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.lay_withdraw_success).setVisibility(View.GONE);
        this.activity.findViewById(R.id.lay_withdraw_fail).setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
