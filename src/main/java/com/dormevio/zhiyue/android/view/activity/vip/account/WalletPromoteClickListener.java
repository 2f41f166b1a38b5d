/*
 * Opens MyPromoteActivity from MyWalletActivity when clicked, using an explicit Intent.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletPromoteClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletPromoteClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The Intent is built with the host from getActivity(), then started through the wallet
        // activity.
        Intent intent = new Intent(activity.getActivity(), MyPromoteActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
