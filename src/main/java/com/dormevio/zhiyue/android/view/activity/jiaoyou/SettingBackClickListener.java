/*
 * Click handler that holds its JiaoYouSettingActivity and finishes it on click. The finish is
 * wrapped in NBSEventTraceEngine enter and exit calls, so the tracing agent records the click as
 * one event. It does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header's close button leaves the screen.
 */
@NBSInstrumented
class SettingBackClickListener implements View.OnClickListener {
    final JiaoYouSettingActivity activity;

    SettingBackClickListener(JiaoYouSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
