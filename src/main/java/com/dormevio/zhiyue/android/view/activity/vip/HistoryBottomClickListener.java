/*
 * Forwards a click to the sign-in history activity's onBottomButtonClick, between the click trace
 * enter and exit calls, and keeps no other state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HistoryBottomClickListener implements OnClickListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    final VipSigninHistoryctivity activity;

    HistoryBottomClickListener(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.activity = vipSigninHistoryctivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.onBottomButtonClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
