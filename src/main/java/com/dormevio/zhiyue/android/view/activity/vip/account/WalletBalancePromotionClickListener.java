/*
 * Opens BalanceOfPromotionActivity from MyWalletActivity when clicked, passing the account's
 * minimum amount as a string.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletBalancePromotionClickListener implements View.OnClickListener {
    final MyWalletActivity activity;
    /**
     * Captured at construction; the amount passed is the one known when the listener was built.
     */
    final AccountInfoMeta accountInfo;

    WalletBalancePromotionClickListener(MyWalletActivity activity, final AccountInfoMeta accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // String.valueOf turns the minimum amount into text, so its format depends on the type
        // getMinAmount returns.
        BalanceOfPromotionActivity.start(activity, String.valueOf(accountInfo.getMinAmount()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
