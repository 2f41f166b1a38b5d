/*
 * Opens SimpleBorwser from MyWalletActivity when clicked, with the title "钱包常见问题" and the tip URL
 * taken from the account info captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletFaqClickListener implements View.OnClickListener {

    final MyWalletActivity activity;
    /**
     * Fixed when the listener is built, so the URL opened is the one known then.
     */
    final AccountInfoMeta accountInfo;

    WalletFaqClickListener(final MyWalletActivity activity, final AccountInfoMeta accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The URL is read on each click from the stored account info, but that object does not
        // change here.
        SimpleBorwser.start(activity, "钱包常见问题",
                accountInfo.getTipUrl());
        NBSEventTraceEngine.onClickEventExit();
    }
}
