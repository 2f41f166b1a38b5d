/*
 * Closes the hosting activity when tapped, first setting result code 1 so whatever started it for
 * a result receives that code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseActivityClickListener implements View.OnClickListener {

    final MessageCenterAdapter.SystemMessageHolder holder;
    final Activity activity;

    CloseActivityClickListener(MessageCenterAdapter.SystemMessageHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result has to be set before finish(), because the result is handed back as the
        // activity finishes.
        activity.setResult(1);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
