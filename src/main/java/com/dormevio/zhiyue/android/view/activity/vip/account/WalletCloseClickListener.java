/*
 * Closes the MyWalletActivity it holds when its close view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletCloseClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    WalletCloseClickListener(final MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same effect as WalletBackClickListener; both call finish.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
