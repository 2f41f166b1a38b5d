/*
 * Starts phone verification for a withdrawal. The activity parses the typed amount into
 * applyAmount and, if it is positive, that amount is passed as text to
 * ShopAccountVerifyPhoneCashActivity.startForResult together with 101.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawNextClickListener implements View.OnClickListener {
    final VipAccountWithdrawApplyActivity activity;

    WithdrawNextClickListener(VipAccountWithdrawApplyActivity vipAccountWithdrawApplyActivity) {
        this.activity = vipAccountWithdrawApplyActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.applyAmount = this.activity.parseInputAmount();
        // Zero or negative amounts stop here, and onClickEventExit is still called on this path.
        if (this.activity.applyAmount <= 0.0f) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // String.valueOf of a float always gives a decimal form, so 12.5 becomes "12.5" and 20
        // becomes "20.0".
        ShopAccountVerifyPhoneCashActivity.startForResult(this.activity.getActivity(), 101, String.valueOf(this.activity.applyAmount));
        NBSEventTraceEngine.onClickEventExit();
    }
}
