/*
 * Closes NotificationSettingActivity when its back button is tapped, with the finish call wrapped
 * in networkbench click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭按钮的点击事件
 */
@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final NotificationSettingActivity activity;

    FinishClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);//统计点击事件
        // The finish call sits between enter and exit so the close is counted inside the traced
        // click.
        activity.finish();

        NBSEventTraceEngine.onClickEventExit();
    }
}
