/*
 * Opens MyRemainingRechargeActivity from MyWalletActivity when clicked, passing 5 as the second
 * argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletRechargeClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    WalletRechargeClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same call and argument as RemainingRechargeClickListener.
        MyRemainingRechargeActivity.start(activity.getActivity(), 5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
