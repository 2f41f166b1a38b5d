/*
 * Opens the activity's birthday picker on click. The call sits between the trace engine's enter
 * and exit calls, which bracket the handler.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InfoActionClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;

    InfoActionClickListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showBirthPicker();
        NBSEventTraceEngine.onClickEventExit();
    }
}
