/*
 * Closes VipCenterActivity when the attached view is clicked, with the finish call placed between
 * the click trace's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipCenterCloseClickListener implements View.OnClickListener {
    final VipCenterActivity activity;

    VipCenterCloseClickListener(VipCenterActivity vipCenterActivity) {
        this.activity = vipCenterActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish only asks for the activity to close, so the exit trace call after it still runs.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
