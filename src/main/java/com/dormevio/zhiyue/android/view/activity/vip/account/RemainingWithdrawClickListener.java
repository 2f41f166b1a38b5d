/*
 * Starts a withdrawal on MyRemainingActivity when clicked and records a GRAB/WITHDRAW tracking
 * event.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemainingWithdrawClickListener implements View.OnClickListener {

    final MyRemainingActivity activity;

    RemainingWithdrawClickListener(final MyRemainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No balance check is made here, unlike WalletWithdrawClickListener; withdraw is called on
        // every click, before the event is tracked.
        activity.withdraw();
        EventTracker.track(EventTracker.EventCategory.GRAB,
                EventTracker.EventAction.WITHDRAW);
        NBSEventTraceEngine.onClickEventExit();
    }
}
