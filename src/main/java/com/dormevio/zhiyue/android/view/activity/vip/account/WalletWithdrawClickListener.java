/*
 * Decides on click whether a withdrawal may start from MyWalletActivity. It compares the balance
 * and the account's minimum amount, both captured when the listener is built. A balance that
 * passes starts the withdrawal and records a GRAB/WITHDRAW event. Otherwise a toast states the
 * minimum amount.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletWithdrawClickListener implements View.OnClickListener {

    final MyWalletActivity activity;
    /**
     * Fixed at construction, so the listener has to be rebuilt for a new balance to count.
     */
    final float balance;
    final AccountInfoMeta accountInfo;

    WalletWithdrawClickListener(final MyWalletActivity activity,
                                final float balance, final AccountInfoMeta accountInfo) {
        this.activity = activity;
        this.balance = balance;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both conditions must hold, so a zero balance is refused even when the minimum is zero.
        // With a minimum of 10, a balance of 10 passes and 9.99 is refused.
        if (balance > 0 && balance >= accountInfo.getMinAmount()) {
            activity.withdraw();
            EventTracker.track(EventTracker.EventCategory.GRAB,
                    EventTracker.EventAction.WITHDRAW);
        } else {
            // The toast text joins the raw value of getMinAmount into the message, with no amount
            // formatting.
            ToastUtils.show(activity,
                    "余额超过" + accountInfo.getMinAmount() + "元才可以提现");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
