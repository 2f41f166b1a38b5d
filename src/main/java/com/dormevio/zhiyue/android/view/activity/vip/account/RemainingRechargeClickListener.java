/*
 * Opens MyRemainingRechargeActivity from MyRemainingActivity when clicked, passing 5 as the second
 * argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemainingRechargeClickListener implements View.OnClickListener {

    final MyRemainingActivity activity;

    RemainingRechargeClickListener(final MyRemainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the same 5 that WalletRechargeClickListener passes.
        MyRemainingRechargeActivity.start(activity.getActivity(), 5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
