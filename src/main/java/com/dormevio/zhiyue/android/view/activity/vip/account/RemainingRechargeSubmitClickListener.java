/*
 * Submits a recharge from MyRemainingRechargeActivity when clicked, but only after the activity's
 * input check passes.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemainingRechargeSubmitClickListener implements View.OnClickListener {

    final MyRemainingRechargeActivity activity;

    RemainingRechargeSubmitClickListener(MyRemainingRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // recharge is never reached when checkInput returns false, so the check is the only gate
        // before submission.
        if (activity.checkInput()) {
            activity.recharge();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
