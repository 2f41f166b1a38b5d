/*
 * Opens MyRedPacketActivity from MyWalletActivity when clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletRedPacketClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletRedPacketClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the wallet activity itself, not getActivity().
        MyRedPacketActivity.start(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
