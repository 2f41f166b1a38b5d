/*
 * Opens MyCardActivity when clicked, using the host from the wallet activity's getActivity().
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletCardClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    WalletCardClickListener(final MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Started between the trace enter and exit calls.
        MyCardActivity.start(activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
