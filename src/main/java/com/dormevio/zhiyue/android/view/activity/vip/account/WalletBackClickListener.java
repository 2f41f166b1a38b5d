/*
 * Closes the MyWalletActivity it holds when its back view is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletBackClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    WalletBackClickListener(final MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The finish call stays between the trace enter and exit calls.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
